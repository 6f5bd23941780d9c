/*
 * Stand-in for the app store's billing service, which cannot be reached here. No purchase goes
 * through: every request answers unpaid, unless a test's own call to setPaidForTests says
 * otherwise.
 */
package billing;

import android.app.Activity;

public final class BillingService {

    private static boolean paid;

    private BillingService() {
    }

    /** Only tests call this. */
    public static void setPaidForTests(boolean paid) {
        BillingService.paid = paid;
    }

    /** Asks the store to buy the product; returns whether it was paid. */
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }
}
