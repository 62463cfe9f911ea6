/*
 * Turns a billing response code into message text and shows it through the owner's callback;
 * BillingResultHandler runs it on the UI thread.
 */
package app.billing;

public final class ResultRunnable implements Runnable {

    @Override
    public final void run() {

        SupportCallback bridge;
        String text;

        switch (this.kind) {
            case 0:
                // The callback is used without a null check, so the owner must have one set when
                // this runs.
                bridge = this.owner.callback;
                text = BillingResponses.text(this.code);
                bridge.showMessage(text);
                return;
            // Every kind passes the formatted result text to the callback. BillingResultHandler
            // posts kinds 0 and 2 for its details-query failures.
            case 1:
                bridge = this.owner.callback;
                text = BillingResponses.text(this.code);
                bridge.showMessage(text);

                return;
            default:
                bridge = this.owner.callback;
                text = BillingResponses.text(this.code);
                bridge.showMessage(text);
        }
    }

    public final int kind;
    public final BillingState owner;
    public final int code;

    /**
     * Note the argument order: code comes before kind.
     */
    public ResultRunnable(BillingState owner, int code, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
    }

}
