/*
 * Drives the MainAward paywall in Robolectric and checks it through view visibility, Store's log
 * lines and the intent it starts. The checks cover the layout it opens with, switching between the
 * two plans, buying each plan, closing and the back key, and layout sizes at two screen densities.
 * Store's paid flag is static, so its value is shared across all tests.
 */
package com.galremex.chaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.grannypennywise.penywise2020chaptertwo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import store.Store;

@RunWith(RobolectricTestRunner.class)
public class MainAwardTest {

    /**
     * Each test builds a fresh activity, so no views carry over between tests; only Store's static
     * flag does.
     */
    private MainAward open() {
        return Robolectric.buildActivity(MainAward.class).setup().get();
    }

    @After
    public void unpaid() {
        // A test that sets paid to true would otherwise make every later purchase look bought.
        Store.setPaid(false);
    }

    /**
     * Shown means exactly VISIBLE and hidden means exactly GONE, so an INVISIBLE view fails either
     * check.
     */
    private static void assertShown(boolean shown, View... views) {
        for (View view : views) {
            assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }

    /**
     * Walks up the parents until it reaches root. If the view is detached, or reaches the window's
     * non-View parent first, the parent is not a View and the assertion fails.
     */
    private static void assertHolds(View root, View view) {
        for (View v = view; v != root; v = (View) v.getParent()) {
            assertTrue(v.getParent() instanceof View);
        }
    }

    @Test
    public void opensWithTheTrialSelected() {
        MainAward activity = open();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.rootView, content.getChildAt(0));
        for (String text : new String[] {"Unlock 150 maps & 36 new", "Unlock FULL Map & Level",
                "Free update new version Pro.", "No Ads."}) {
            ArrayList<View> found = new ArrayList<>();
            activity.rootView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // The text search matches any view whose text contains the string, ignoring case, so a
            // repeated label fails here.
            assertEquals(text, 1, found.size());
        }
        for (View view : new View[] {activity.lnFree3DayTrue, activity.lnFree3DayFail, activity.lnsubTrue,
                activity.lnsubFail, activity.txtdes, activity.btnClose}) {
            assertHolds(activity.rootView, view);
        }
        assertShown(true, activity.lnFree3DayTrue, activity.rlbtnFREE, activity.lnsubFail);
        assertShown(false, activity.lnFree3DayFail, activity.lnsubTrue, activity.rlbtnSUB);
    }

    @Test
    public void choosesAPlan() {
        MainAward activity = open();
        // Choosing the subscription swaps all six visibilities, and choosing the trial again at
        // 161 swaps them back.
        activity.lnsubFail.performClick();
        assertShown(true, activity.lnsubTrue, activity.rlbtnSUB, activity.lnFree3DayFail);
        assertShown(false, activity.lnsubFail, activity.rlbtnFREE, activity.lnFree3DayTrue);
        activity.lnFree3DayFail.performClick();
        assertShown(true, activity.lnFree3DayTrue, activity.rlbtnFREE, activity.lnsubFail);
        assertShown(false, activity.lnFree3DayFail, activity.rlbtnSUB, activity.lnsubTrue);
    }

    private static void assertBuys(MainAward activity, View button, String productId) {
        // Clearing the log means lastStoreLog can only see this button's calls; if no Store call
        // happens, the lookup throws instead of matching an old line.
        ShadowLog.clear();
        button.performClick();
        // Matches the exact line Store.buy logs, so both the product ID and the unpaid answer are
        // checked.
        assertEquals("buy " + productId + ": unpaid", lastStoreLog());
        assertStaysOpen(activity);

        // The unpaid click comes first because a paid click finishes the activity.
        Store.setPaid(true);
        button.performClick();
        assertEquals("buy " + productId + ": paid", lastStoreLog());
        assertLeftForTheGame(activity);
    }

    private static String lastStoreLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Store");
        return logs.get(logs.size() - 1).msg;
    }

    private static void assertStaysOpen(MainAward activity) {
        assertFalse(activity.isFinishing());
        // Takes the next queued started intent; null means nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Intent assertLeftForTheGame(MainAward activity) {
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, started is null and the test fails here with an exception.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void buysTheTrial() {
        MainAward activity = open();
        assertBuys(activity, activity.btn_free, BaseActivity.FREE_TRIAL_ID);
    }

    @Test
    public void buysTheSubscription() {
        MainAward activity = open();
        // The subscription button is GONE when the paywall opens, so the plan is chosen first, the
        // same way a user has to.
        activity.lnsubFail.performClick();
        assertBuys(activity, activity.btn_sub, BaseActivity.SUBSCRIPTION_ID);
    }

    @Test
    public void closesToTheGame() {
        MainAward activity = open();
        activity.btnClose.performClick();
        Intent started = assertLeftForTheGame(activity);
        // The mask checks only the no-animation bit, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    @Test
    public void ignoresTheBackKey() {
        MainAward activity = open();
        activity.onBackPressed();
        assertStaysOpen(activity);
    }

    @Test
    public void sizesTheLayoutByTheScreen() {
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-420dpi");
        MainAward tall = open();
        assertEquals(814, tall.rl_bottom.getLayoutParams().height); // 310 dp at 2.625, rounded
        assertEquals(118, tall.convertDpToPixel(tall, 45));
        // The new qualifiers apply only to activities built afterwards. At mdpi, with a density of
        // 1, the 280 px below is also 280 dp, less than the 310 dp used on the taller screen.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-mdpi");
        assertEquals(280, open().rl_bottom.getLayoutParams().height);
    }
}
