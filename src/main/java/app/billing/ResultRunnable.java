package app.billing;

public final class ResultRunnable implements Runnable {

    @Override
    public final void run() {

        k0.b_2 bridge;
        String code;

        switch (this.kind) {
            case 0:
                bridge = (k0.b_2) this.owner.callback;
                code = X0.a_2.r(this.code);
                bridge.c(code);
                return;
            // Every kind passes the formatted result text to the callback. BillingResultHandler
            // posts kinds 0 and 2 for its details-query failures.
            case 1:
                bridge = (k0.b_2) this.owner.callback;
                code = X0.a_2.r(this.code);
                bridge.c(code);

                return;
            default:
                bridge = (k0.b_2) this.owner.callback;
                code = X0.a_2.r(this.code);
                bridge.c(code);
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
