/*
 * Stand-in for the game's main screen, which is a host program outside this project. The paywall
 * starts it when it closes; it shows one line saying what it is.
 */
package com.grannypennywise.penywise2020chaptertwo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Stand-in for the game's main screen");
        setContentView(text);
    }
}
