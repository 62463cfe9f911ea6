package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's billing-flow parameters. */
public final class BillingFlowParams {
    /**
     * Public fields replace Play Billing's builder.
     */
    public boolean hasPackageName;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List productDetailsParamsList;
    public ArrayList d;
}
