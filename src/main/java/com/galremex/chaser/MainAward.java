/*
 * Builds and runs a full-screen purchase offer whose views are all created in code, with no layout
 * XML, then hands control back to MainActivity when the screen is left. onCreate reads the display
 * height in pixels, and initView uses it to pick larger or smaller sizes for the bottom panel and
 * the feature list. The bottom panel has two options, a free trial and a subscription. Each option
 * has a selected row and an unselected row, and the two purchase-button slots share one position.
 * The private ON/OFF helpers flip which view of each pair is visible, so exactly one option and
 * its button show at a time. Purchase taps go to inherited handlers; the close icon, or any error
 * while building the views, calls exitPay.
 */
package com.galremex.chaser;

import static android.view.View.GONE;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grannypennywise.penywise2020chaptertwo.MainActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends BaseActivity, which supplies iAPFreeClick and iAPSubClick. The activity state is the
 * view fields below, which the visibility helpers toggle after initView has set them.
 */
public class MainAward extends BaseActivity {

    /**
     * rl_bottom holds the option rows and purchase slots, and rl_infor holds the feature list.
     * rlbtnSUB and rlbtnFREE are the two purchase-button containers; they sit in the same place
     * and only one is visible at a time.
     */
    RelativeLayout rootView, rl_bottom, rl_infor, rlbtnSUB, rlbtnFREE;
    /**
     * Each option has a "True" (selected) row and a "Fail" (unselected) row. The visibility
     * helpers keep exactly one row of each pair showing.
     */
    LinearLayout lnInfo1, lnInfo2, lnInfo3, lnInfo4, ln_banner, lnFree3DayTrue, lnFree3DayFail, lnsubTrue, lnsubFail;
    ImageView btnClose, btn_sub, btn_free, btnContinue, btnFreeview;
    TextView txtdes;
    Context mContext;
    /**
     * Asset folder prefix joined to every image file name loaded through assetDrawable.
     */
    String pathPay = "customer/ui/payment/";
    /**
     * Fine-print text shown under the purchase button. The embedded newline splits it over two
     * lines inside the fixed 28dp-high txtdes box.
     */
    String des = "3 days free, then $99.99/year,you may \nunsubscribe at anytime.";
    /**
     * Display height in raw pixels. It stays 0 until onCreate fills it, so initView must run after
     * that assignment or it takes the smaller-screen branches.
     */
    int height = 0;
    /**
     * Bottom panel height in dp, set to 310 or 280 in initView from the height threshold.
     */
    int sizebottom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initView, because size() reads this field and not initView's
        // parameter. With a null field, convertDpToPixel's catch would return the dp values
        // unconverted.
        mContext = this;
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display's metrics. heightPixels is the one value kept, and only for
        // the two height > 2000 checks in initView.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        // super.onCreate runs first, and no content view exists until initView reaches
        // setContentView at its end.
        initView(mContext);
    }

    /**
     * Shorthand used for nearly every margin and size in initView, converting dp to pixels with
     * the activity's own context.
     */
    public int size(int value) {
        return convertDpToPixel(mContext, value);
    }

    /**
     * Scales dp by the device density, with 160 dpi taken as 1:1, using integer arithmetic. If
     * getting resources or metrics throws, the catch leaves pixel at its starting value, so the
     * caller gets the dp number back unchanged.
     */
    public int convertDpToPixel(Context context, int dp) {
        int pixel = dp;
        try {
            Resources r = context.getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            // Multiplying before dividing keeps precision until the end, where the fraction is
            // dropped. Example: 18dp at 420 dpi gives 18*420 = 7560, and 7560/160 = 47.25, which
            // truncates to 47 pixels; 45dp at 480 dpi gives exactly 135.
            pixel = (dp * metrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the scaled value, or the raw dp if the conversion above threw.
        return pixel;
    }

    /**
     * This decodes an image asset and closes its stream, on success or on error.
     */
    private Drawable assetDrawable(String path) throws IOException {
        try (InputStream stream = getAssets().open(path)) {
            // A null source name is passed because the drawable is used only as a view background
            // and needs no name.
            return Drawable.createFromStream(stream, null);
        }
    }

    /**
     * Builds the whole view tree top-down into rootView. Children are added to their parents as
     * they are created, and relative rules refer to numeric ids set with setId. The finished tree
     * is installed only by the final setContentView.
     */
    private void initView(Context mContext) {
        // Every asset load and view creation sits in this one try block. If any font or image
        // fails to open, the remaining views are not built, setContentView is never reached and
        // the paywall closes to the game.
        try {

            // Both typefaces load before any view is built. Bold is used for headings and option
            // labels, light for the feature lines.
            Typeface typebold = Typeface.createFromAsset(getAssets(), "customer/ui/font/rubik_bold.ttf");
            Typeface type = Typeface.createFromAsset(getAssets(), "customer/ui/font/rubik_light.ttf");

            // rootView is a white, full-screen RelativeLayout. Every top-level block is positioned
            // inside it through RelativeLayout rules.
            rootView = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            rootView.setLayoutParams(paramsRoot);

            rl_bottom = new RelativeLayout(mContext);
            // Picks the panel height from the pixel height read in onCreate. For example, a
            // 2340-pixel-tall display gets 310dp, while a 1920-pixel one gets 280dp.
            if (height > 2000) {
                sizebottom = 310;
            } else {
                sizebottom = 280;
            }
            // This height and some others go through Utils.dpToPx rather than size(), so the two
            // converters sit side by side in this method.
            RelativeLayout.LayoutParams param_rl_bottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(mContext, sizebottom));
            param_rl_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl_bottom.setLayoutParams(param_rl_bottom);
            rl_bottom.setBackgroundColor(Color.parseColor("#ffffffff"));
            // Id 30 is the anchor for rl_infor's ABOVE rule below. Changing it requires changing
            // that rule too, or the feature list loses its place above the panel.
            rl_bottom.setId(30);
            rootView.addView(rl_bottom);

            // Selected free-trial row, visible at start, so the free trial is the default choice.
            // It has no click listener, so tapping the already chosen option does nothing.
            lnFree3DayTrue = new LinearLayout(mContext);
            RelativeLayout.LayoutParams paramrl_lnFree3DayTrue = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(45));
            // The 5dp top margin places the free-trial rows at the top of rl_bottom. Both rows of
            // the pair use the same margins, so swapping visibility keeps the position.
            paramrl_lnFree3DayTrue.setMargins(size(20), size(5), size(20), size(10));
            lnFree3DayTrue.setLayoutParams(paramrl_lnFree3DayTrue);
            lnFree3DayTrue.setOrientation(LinearLayout.HORIZONTAL);
            Drawable drawbanner_lnFree3DayTrue = assetDrawable(pathPay + "ct_btn_preminum_3.png");
            lnFree3DayTrue.setBackground(drawbanner_lnFree3DayTrue);
            rl_bottom.addView(lnFree3DayTrue);

            ImageView ic_radio_on = new ImageView(mContext);
            LinearLayout.LayoutParams paramic_radio_on = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_on.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_on.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_on.setLayoutParams(paramic_radio_on);
            Drawable draw_ic_radio_on = assetDrawable(pathPay + "radiobutton_pink_on.png");
            ic_radio_on.setBackground(draw_ic_radio_on);
            lnFree3DayTrue.addView(ic_radio_on);

            LinearLayout freetrialfor3dayon = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramfreetrialfor3day = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            freetrialfor3dayon.setLayoutParams(paramfreetrialfor3day);
            freetrialfor3dayon.setOrientation(LinearLayout.VERTICAL);
            lnFree3DayTrue.addView(freetrialfor3dayon);

            TextView txtfreetrialfor3dayon = new TextView(mContext);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayon = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            txtfreetrialfor3dayon.setLayoutParams(paramtxtfreetrialfor3dayon);
            txtfreetrialfor3dayon.setText("Free trial for 3 days");
            txtfreetrialfor3dayon.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayon.setTypeface(typebold);
            txtfreetrialfor3dayon.setTextColor(Color.parseColor("#ff4d73"));
            txtfreetrialfor3dayon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            freetrialfor3dayon.addView(txtfreetrialfor3dayon);
            /// Free trial Off
            lnFree3DayFail = new LinearLayout(mContext);
            RelativeLayout.LayoutParams param_lnFree3DayFail = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(45));
            param_lnFree3DayFail.setMargins(size(20), size(5), size(20), size(10));
            lnFree3DayFail.setLayoutParams(param_lnFree3DayFail);
            lnFree3DayFail.setOrientation(LinearLayout.HORIZONTAL);
            lnFree3DayFail.setVisibility(View.GONE);
            // Selecting the trial switches all three pairs together: trial row on, subscription
            // row off, free purchase button on. Leaving one out would show mismatched rows and
            // buttons.
            lnFree3DayFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Free3DayON();
                    subOFF();
                    btnBuyFReeON();
                }
            });
            rl_bottom.addView(lnFree3DayFail);

            ImageView ic_radio_off = new ImageView(mContext);
            LinearLayout.LayoutParams paramic_radio_off = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_off.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_off.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_off.setLayoutParams(paramic_radio_off);
            Drawable draw_ic_radio_off = assetDrawable(pathPay + "radiobutton_purple_off.png");
            ic_radio_off.setBackground(draw_ic_radio_off);
            lnFree3DayFail.addView(ic_radio_off);
            LinearLayout freetrialfor3dayoff = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramfreetrialfor3dayoff = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            freetrialfor3dayoff.setLayoutParams(paramfreetrialfor3dayoff);
            freetrialfor3dayoff.setOrientation(LinearLayout.VERTICAL);
            lnFree3DayFail.addView(freetrialfor3dayoff);

            TextView txtfreetrialfor3dayoff = new TextView(mContext);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayoff = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            txtfreetrialfor3dayoff.setLayoutParams(paramtxtfreetrialfor3dayoff);
            txtfreetrialfor3dayoff.setText("Free trial for 3 days");
            txtfreetrialfor3dayoff.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayoff.setTypeface(typebold);
            // Unselected labels use #AARRGGBB colors with an alpha byte, so they show faded next
            // to the opaque selected colors.
            txtfreetrialfor3dayoff.setTextColor(Color.parseColor("#af5d66d3"));
            txtfreetrialfor3dayoff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            freetrialfor3dayoff.addView(txtfreetrialfor3dayoff);

            // Selected subscription row, hidden at start because the free trial is the default.
            lnsubTrue = new LinearLayout(mContext);
            RelativeLayout.LayoutParams paramrl_lnsubTrue = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(45));
            // The 57dp top margin puts the subscription rows below the 5dp-offset, 45dp-high trial
            // rows, leaving a 7dp gap, since neither pair has a BELOW rule.
            paramrl_lnsubTrue.setMargins(size(20), size(57), size(20), size(10));
            lnsubTrue.setLayoutParams(paramrl_lnsubTrue);
            lnsubTrue.setOrientation(LinearLayout.HORIZONTAL);
            Drawable drawbanner_lnsubTrue = assetDrawable(pathPay + "ct_btn_preminum.png");
            lnsubTrue.setBackground(drawbanner_lnsubTrue);
            lnsubTrue.setVisibility(GONE);
            rl_bottom.addView(lnsubTrue);

            ImageView ic_radio_sub_on = new ImageView(mContext);
            LinearLayout.LayoutParams paramic_radio_sub_on = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_sub_on.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_sub_on.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_sub_on.setLayoutParams(paramic_radio_sub_on);
            Drawable draw_ic_radio_sub_on = assetDrawable(pathPay + "radiobutton_purple_on.png");
            ic_radio_sub_on.setBackground(draw_ic_radio_sub_on);
            lnsubTrue.addView(ic_radio_sub_on);

            LinearLayout subon = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramsubon = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            subon.setLayoutParams(paramsubon);
            subon.setOrientation(LinearLayout.VERTICAL);
            lnsubTrue.addView(subon);

            TextView txtsubon = new TextView(mContext);
            LinearLayout.LayoutParams paramtxtsubon = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            txtsubon.setLayoutParams(paramtxtsubon);
            txtsubon.setText("Subscription right now");
            txtsubon.setGravity(Gravity.CENTER_VERTICAL);
            txtsubon.setTypeface(typebold);
            txtsubon.setTextColor(Color.parseColor("#5D66D3"));
            txtsubon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            subon.addView(txtsubon);
            /// Sub Off
            lnsubFail = new LinearLayout(mContext);
            RelativeLayout.LayoutParams paramrl_lnsubFail = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(45));
            paramrl_lnsubFail.setMargins(size(20), size(57), size(20), size(10));
            lnsubFail.setLayoutParams(paramrl_lnsubFail);
            lnsubFail.setOrientation(LinearLayout.HORIZONTAL);
            // Mirror of the trial listener: subscription row on, trial row off, subscription
            // purchase button shown instead of the free one.
            lnsubFail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subON();
                    Free3DayOFF();
                    btnBuySUBON();
                }
            });
            rl_bottom.addView(lnsubFail);

            ImageView ic_radio_sub_off = new ImageView(mContext);
            LinearLayout.LayoutParams paramic_radio_sub_off = new LinearLayout.LayoutParams(size(18), size(18));
            paramic_radio_sub_off.setMargins(size(20), size(5), size(20), size(5));
            paramic_radio_sub_off.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_sub_off.setLayoutParams(paramic_radio_sub_off);
            Drawable draw_ic_radio_sub_off = assetDrawable(pathPay + "radiobutton_pink_off.png");
            ic_radio_sub_off.setBackground(draw_ic_radio_sub_off);
            lnsubFail.addView(ic_radio_sub_off);

            LinearLayout suboff = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramsuboff = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            suboff.setLayoutParams(paramsuboff);
            suboff.setOrientation(LinearLayout.VERTICAL);
            lnsubFail.addView(suboff);

            TextView txtsuboff = new TextView(mContext);
            LinearLayout.LayoutParams paramtxtsuboff = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            txtsuboff.setLayoutParams(paramtxtsuboff);
            txtsuboff.setText("Subscription right now");
            txtsuboff.setGravity(Gravity.CENTER_VERTICAL);
            txtsuboff.setTypeface(typebold);
            txtsuboff.setTextColor(Color.parseColor("#99ff3b65"));
            txtsuboff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            suboff.addView(txtsuboff);
//btnBuyFREE**************************************************
            rlbtnFREE = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams param_rlbtnFREE = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(60));
            // The 60dp bottom margin leaves room under the button for txtdes, whose 35dp bottom
            // margin and 28dp height fill roughly 35 to 63dp from the panel's bottom.
            param_rlbtnFREE.setMargins(0, size(10), 0, size(60));
            param_rlbtnFREE.addRule(ALIGN_PARENT_BOTTOM);
            rlbtnFREE.setLayoutParams(param_rlbtnFREE);
            rl_bottom.addView(rlbtnFREE);

            // btnBuyFREE
            btn_free = new ImageView(mContext);
            // The 40dp button sits at the top of its 60dp slot because it has no alignment rule.
            RelativeLayout.LayoutParams param_btn_free = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(40));
            param_btn_free.setMargins(size(16), 0, size(16), 0);
            btn_free.setLayoutParams(param_btn_free);
            Drawable draw_btn_free = assetDrawable(pathPay + "btn_continue.png");
            btn_free.setBackground(draw_btn_free);
            btn_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyFreeClick();
                }
            });
            rlbtnFREE.addView(btn_free);
//btnBuySUB**************************************************
            rlbtnSUB = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams param_rlbtnSUB = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(60));
            param_rlbtnSUB.setMargins(0, size(10), 0, size(60));
            param_rlbtnSUB.addRule(ALIGN_PARENT_BOTTOM);
            rlbtnSUB.setLayoutParams(param_rlbtnSUB);
            // Starts GONE so that only the free button is visible under the default selection.
            rlbtnSUB.setVisibility(GONE);
            rlbtnSUB.setId(112);
            rl_bottom.addView(rlbtnSUB);

            // btnBuySUB
            btn_sub = new ImageView(mContext);
            RelativeLayout.LayoutParams param_btn_sub = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(40));
            param_btn_sub.setMargins(size(16), 0, size(16), 0);
            btn_sub.setLayoutParams(param_btn_sub);
            Drawable draw_btn_sub = assetDrawable(pathPay + "btn_continue.png");
            btn_sub.setBackground(draw_btn_sub);
            // Both purchase buttons use the same continue image; only the listener tells a
            // subscription tap from a free-trial tap.
            btn_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buySubClick();
                }
            });
            rlbtnSUB.addView(btn_sub);

            txtdes = new TextView(mContext);
            // The fixed 274dp by 28dp box comes from Utils.dpToPx, and the text is centered inside
            // it at 10sp.
            RelativeLayout.LayoutParams param_txtdes = new RelativeLayout.LayoutParams(Utils.dpToPx(mContext, 274), Utils.dpToPx(mContext, 28));
            param_txtdes.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            param_txtdes.addRule(ALIGN_PARENT_BOTTOM);
            param_txtdes.setMargins(size(16), 0, 0, size(35));
            txtdes.setLayoutParams(param_txtdes);
            txtdes.setGravity(Gravity.CENTER);
            // The text is set once here; none of the selection helpers change txtdes when the
            // choice flips.
            txtdes.setText(des);
            txtdes.setTextColor(Color.parseColor("#ff929292"));
            txtdes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            rl_bottom.addView(txtdes);
            //banner**************************************************
            ln_banner = new LinearLayout(mContext);
            RelativeLayout.LayoutParams params_ln_banner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params_ln_banner.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Id 202 is rl_infor, so the banner takes whatever height is left above the feature
            // list.
            params_ln_banner.addRule(RelativeLayout.ABOVE, 202);
            ln_banner.setLayoutParams(params_ln_banner);
            Drawable bg_ln_banner = assetDrawable(pathPay + "banner.png");
            ln_banner.setBackground(bg_ln_banner);
            rootView.addView(ln_banner);

            // rl_infor gets id 202 for the banner rule and sits above rl_bottom (id 30), wrapping
            // the height of its four 35dp rows.
            rl_infor = new RelativeLayout(mContext);
            rl_infor.setId(202);
            RelativeLayout.LayoutParams paramrl_infor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramrl_infor.addRule(RelativeLayout.ABOVE, 30);
            // The same height threshold as the bottom panel gives taller screens more vertical
            // margin around the feature list: 15dp top and 20dp bottom instead of 5dp each.
            if (height > 2000) {
                paramrl_infor.setMargins(0, size(15), 0, size(20));
            } else {
                paramrl_infor.setMargins(0, size(5), 0, size(5));
            }
            rl_infor.setLayoutParams(paramrl_infor);
            rootView.addView(rl_infor);
            //1**************
            lnInfo1 = new LinearLayout(mContext);
            lnInfo1.setId(221);
            RelativeLayout.LayoutParams paramrl_lnInfo1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(35));
            // The 45dp left margin is shared by all four rows so their icons and text line up.
            paramrl_lnInfo1.setMargins(size(45), 0, 0, 0);
            lnInfo1.setLayoutParams(paramrl_lnInfo1);
            lnInfo1.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo1);

            LinearLayout lntextIf1 = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lntextIf1.setLayoutParams(paramrl_lnInfo1_lntextIf1);
            lntextIf1.setOrientation(LinearLayout.VERTICAL);
            lnInfo1.addView(lntextIf1);

            TextView txt_if_1 = new TextView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_1.setMargins(0, 0, 0, 0);
            txt_if_1.setLayoutParams(paramrl_lnInfo1_txt_if_1);
            txt_if_1.setText("Unlock 150 maps & 36 new");
            txt_if_1.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_1.setTypeface(typebold);
            txt_if_1.setTextColor(Color.parseColor("#0066ff"));
            txt_if_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            lntextIf1.addView(txt_if_1);

            lnInfo2 = new LinearLayout(mContext);
            lnInfo2.setId(222);
            RelativeLayout.LayoutParams paramrl_lnInfo2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(35));
            // Each row below the first names its predecessor's id. Removing or reordering a row
            // requires updating the next row's BELOW id.
            paramrl_lnInfo2.addRule(RelativeLayout.BELOW, 221);
            paramrl_lnInfo2.setMargins(size(45), 0, 0, 0);
            lnInfo2.setLayoutParams(paramrl_lnInfo2);
            lnInfo2.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo2);

            // Rows 2 to 4 start with an 18dp icon, and their text gets an 8dp left margin to clear
            // it. The heading row has neither.
            ImageView unlock2 = new ImageView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock2 = new LinearLayout.LayoutParams(size(18), size(18));
            paramrl_lnInfo1_unlock2.gravity = Gravity.CENTER;
            unlock2.setLayoutParams(paramrl_lnInfo1_unlock2);
            Drawable drawbanner_unlock2 = assetDrawable(pathPay + "super_vip.png");
            unlock2.setBackground(drawbanner_unlock2);
            lnInfo2.addView(unlock2);

            LinearLayout lntextIf2 = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lntextIf2.setLayoutParams(paramrl_lnInfo1_lntextIf2);
            lntextIf2.setOrientation(LinearLayout.VERTICAL);
            lnInfo2.addView(lntextIf2);

            TextView txt_if_2 = new TextView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_2.setMargins(size(8), 0, 0, 0);
            txt_if_2.setLayoutParams(paramrl_lnInfo1_txt_if_2);
            txt_if_2.setText("Unlock FULL Map & Level");
            txt_if_2.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_2.setTypeface(type);
            txt_if_2.setTextColor(Color.parseColor("#1D2877"));
            txt_if_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            lntextIf2.addView(txt_if_2);

            lnInfo3 = new LinearLayout(mContext);
            lnInfo3.setId(223);
            RelativeLayout.LayoutParams paramrl_lnInfo3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(35));
            paramrl_lnInfo3.addRule(RelativeLayout.BELOW, 222);
            paramrl_lnInfo3.setMargins(size(45), 0, 0, 0);
            lnInfo3.setLayoutParams(paramrl_lnInfo3);
            lnInfo3.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo3);

            ImageView unlock3 = new ImageView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock3 = new LinearLayout.LayoutParams(size(18), size(18));
            paramrl_lnInfo1_unlock3.gravity = Gravity.CENTER;
            unlock3.setLayoutParams(paramrl_lnInfo1_unlock3);
            Drawable drawbanner_unlock3 = assetDrawable(pathPay + "super_vip.png");
            unlock3.setBackground(drawbanner_unlock3);
            unlock3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lnInfo3.addView(unlock3);

            LinearLayout lntextIf3 = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lntextIf3.setLayoutParams(paramrl_lnInfo1_lntextIf3);
            lntextIf3.setOrientation(LinearLayout.VERTICAL);
            lnInfo3.addView(lntextIf3);

            TextView txt_if_3 = new TextView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_3.setMargins(size(8), 0, 0, 0);
            txt_if_3.setLayoutParams(paramrl_lnInfo1_txt_if_3);
            txt_if_3.setText("Free update new version Pro.");
            txt_if_3.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_3.setTypeface(type);
            txt_if_3.setTextColor(Color.parseColor("#1D2877"));
            txt_if_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            lntextIf3.addView(txt_if_3);

            lnInfo4 = new LinearLayout(mContext);
            lnInfo4.setId(224);
            RelativeLayout.LayoutParams paramrl_lnInfo4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(35));
            paramrl_lnInfo4.addRule(RelativeLayout.BELOW, 223);
            paramrl_lnInfo4.setMargins(size(45), 0, 0, 0);
            lnInfo4.setLayoutParams(paramrl_lnInfo4);
            lnInfo4.setOrientation(LinearLayout.HORIZONTAL);
            rl_infor.addView(lnInfo4);

            ImageView unlock4 = new ImageView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_unlock4 = new LinearLayout.LayoutParams(size(18), size(18));
            paramrl_lnInfo1_unlock4.gravity = Gravity.CENTER;
            unlock4.setLayoutParams(paramrl_lnInfo1_unlock4);
            Drawable drawbanner_unlock4 = assetDrawable(pathPay + "super_vip.png");
            unlock4.setBackground(drawbanner_unlock4);
            lnInfo4.addView(unlock4);

            LinearLayout lntextIf4 = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_lntextIf4 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lntextIf4.setLayoutParams(paramrl_lnInfo1_lntextIf4);
            lntextIf4.setOrientation(LinearLayout.VERTICAL);
            lnInfo4.addView(lntextIf4);

            TextView txt_if_4 = new TextView(mContext);
            LinearLayout.LayoutParams paramrl_lnInfo1_txt_if_4 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            paramrl_lnInfo1_txt_if_4.setMargins(size(8), 0, 0, 0);
            txt_if_4.setLayoutParams(paramrl_lnInfo1_txt_if_4);
            txt_if_4.setText("No Ads.");
            txt_if_4.setGravity(Gravity.CENTER_VERTICAL);
            txt_if_4.setTextColor(Color.parseColor("#1D2877"));
            txt_if_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            txt_if_4.setTypeface(type);
            lntextIf4.addView(txt_if_4);

            // The close icon has no alignment rules, so it sits at rootView's top-left, offset
            // 10dp. It is added last, so it draws over the banner.
            btnClose = new ImageView(mContext);
            RelativeLayout.LayoutParams param_btnClose = new RelativeLayout.LayoutParams(Utils.dpToPx(mContext, 30), Utils.dpToPx(mContext, 30));
            param_btnClose.setMargins(Utils.dpToPx(mContext, 10), Utils.dpToPx(mContext, 10), 0, 0);
            btnClose.setLayoutParams(param_btnClose);
            Drawable drawbtnCancel = assetDrawable(pathPay + "btnCancel.png");
            btnClose.setBackground(drawbtnCancel);
            // The close icon is the only user-facing way out, because onBackPressed is empty.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPay();
                }
            });
            rootView.addView(btnClose);
            // Setting the content here, only after every view was built, means a failed asset load
            // never shows a half-built screen.
            setContentView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
            exitPay();
        }
    }

    /**
     * Protected hook that hands a free-trial tap to the inherited iAPFreeClick. Being protected, a
     * subclass can override what the tap does.
     */
    protected void buyFreeClick() {
        iAPFreeClick();
    }

    /**
     * Protected hook that hands a subscription tap to the inherited iAPSubClick, in the same way
     * as buyFreeClick.
     */
    protected void buySubClick() {
        iAPSubClick();
    }

    /**
     * Called by the close icon and by initView's catch block. It ends this activity and opens
     * MainActivity.
     */
    protected void exitPay() {
        // finish only marks the activity to close, so the startActivity call below still runs from
        // this context.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        // The no-animation flag suppresses the transition animation when switching to
        // MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Shows the selected free-trial row and hides its unselected twin. It must be called after
     * initView has created both, or the field access fails with null.
     */
    private void Free3DayON() {
        lnFree3DayTrue.setVisibility(View.VISIBLE);
        lnFree3DayFail.setVisibility(View.GONE);
    }

    /**
     * Reverse of Free3DayON: shows the unselected free-trial row, used when the subscription is
     * chosen.
     */
    private void Free3DayOFF() {
        lnFree3DayTrue.setVisibility(GONE);
        lnFree3DayFail.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the selected subscription row and hides the unselected one, keeping one row of the
     * pair visible.
     */
    private void subON() {
        lnsubTrue.setVisibility(View.VISIBLE);
        lnsubFail.setVisibility(View.GONE);
    }

    /**
     * Shows the unselected subscription row again, used when the free trial is chosen.
     */
    private void subOFF() {
        lnsubTrue.setVisibility(GONE);
        lnsubFail.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the free purchase slot and hides the subscription slot. Because both sit in the same
     * place, only one continue button is ever tappable.
     */
    private void btnBuyFReeON() {
        rlbtnFREE.setVisibility(View.VISIBLE);
        rlbtnSUB.setVisibility(View.GONE);
    }

    /**
     * Reverse of btnBuyFReeON, so the visible continue button triggers buySubClick instead of
     * buyFreeClick.
     */
    private void btnBuySUBON() {
        rlbtnFREE.setVisibility(GONE);
        rlbtnSUB.setVisibility(View.VISIBLE);
    }

    /**
     * The body is empty and super is never called, so the back key neither finishes this activity
     * nor returns to the game. Only exitPay leaves the screen.
     */
    @Override
    public void onBackPressed() {
    }
}
