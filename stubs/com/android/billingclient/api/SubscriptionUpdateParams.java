package com.android.billingclient.api;

/** Stand-in for Play Billing's subscription-update parameters; the app sets none. */
public final class SubscriptionUpdateParams {
}
