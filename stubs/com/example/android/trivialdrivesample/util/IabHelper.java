// Stand-in for the in-app billing helper (billing is not rebuilt here). It answers unpaid: a
// purchase fails unless a test's own call to setPaidForTests(true) lets it through; a bought item
// is then owned until it is consumed.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private static boolean paid;
    private final Set<String> owned = new HashSet<>();

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Called by tests only: whether purchases go through. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Answers success at once; the sample's IabHelper binds to the billing service and reports
        // setup only once connected.
        listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(false, "Purchase not paid."), null);
            return;
        }
        owned.add(sku);
        listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(sku));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false here, unlike the sample's helper, which returns true for its own purchase
        // request code.
        return false;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."),
                new Inventory(owned));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean wasOwned = purchase != null && owned.remove(purchase.getSku());
        listener.onConsumeFinished(purchase,
                new IabResult(wasOwned, wasOwned ? "Successful consume" : "Item not owned."));
    }

    public void dispose() {
        owned.clear();
    }
}
