package w0;

/** Stand-in for Play Billing's result: a response code (a) and a debug message (c). */
public final class d {
    public final int a;
    public final String c;

    public d(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }
}
