package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases listeners (an update, or the answer to a query). */
public interface PurchasesListener {
    void onPurchases(BillingResult billingResult, List purchases);
}
