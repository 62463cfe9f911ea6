package w0;

/** Stand-in for Play Billing's answer to a consumption. */
public interface ConsumeListener {
    void onConsumed(d billingResult, String purchaseToken);
}
