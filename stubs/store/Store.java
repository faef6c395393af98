/*
 * Stand-in for the app store's billing service, which is not in this project. It answers every
 * purchase as unpaid; only a test's own call to setPaid changes that.
 */
package store;

import android.util.Log;

public final class Store {

    private static boolean paid;

    /** Asks for the product and answers whether it was bought. */
    public static boolean buy(String productId) {
        Log.i("Store", "buy " + productId + ": " + (paid ? "paid" : "unpaid"));
        return paid;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }
}
