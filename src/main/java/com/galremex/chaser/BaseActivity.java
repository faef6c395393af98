package com.galremex.chaser;

import android.app.Activity;

import store.Store;

/**
 * The paywall's purchases: each Continue button asks the store for its own plan, and a plan that
 * is bought leaves the paywall for the game.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Product ids the store is asked for; the paywall tests check the store log for these exact
     * strings.
     */
    static final String FREE_TRIAL_ID = "free_trial_3_days";
    static final String SUBSCRIPTION_ID = "subscription_yearly";

    protected abstract void exitPay();

    protected void iAPFreeClick() {
        buy(FREE_TRIAL_ID);
    }

    protected void iAPSubClick() {
        buy(SUBSCRIPTION_ID);
    }

    /**
     * Leaves the paywall only when the store reports the product bought; otherwise the paywall
     * stays open.
     */
    private void buy(String productId) {
        if (Store.buy(productId)) {
            exitPay();
        }
    }
}
