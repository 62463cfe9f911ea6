package w0;

/** Stand-in for Play Billing's pricing phase: its formatted price (a). */
public final class g {
    public final String a;

    public g(String formattedPrice) {
        this.a = formattedPrice;
    }
}
