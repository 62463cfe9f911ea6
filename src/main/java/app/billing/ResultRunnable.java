package app.billing;

public final class ResultRunnable implements Runnable {

    @Override
    public final void run() {

        SupportCallback bridge;
        String code;

        switch (this.kind) {
            case 0:
                bridge = (SupportCallback) this.owner.callback;
                code = BillingResponses.text(this.code);
                bridge.showMessage(code);
                return;
            // Every kind passes the formatted result text to the callback. BillingResultHandler
            // posts kinds 0 and 2 for its details-query failures.
            case 1:
                bridge = (SupportCallback) this.owner.callback;
                code = BillingResponses.text(this.code);
                bridge.showMessage(code);

                return;
            default:
                bridge = (SupportCallback) this.owner.callback;
                code = BillingResponses.text(this.code);
                bridge.showMessage(code);
        }
    }

    public final int kind;
    public final BillingState owner;
    public final int code;

    public ResultRunnable(BillingState owner, int code, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
    }

}
