package w0;

/** Stand-in for Play Billing's one-time offer: formatted price (a) and offer token (b). */
public final class f_2 {
    public final String a;
    public final String b;

    public f_2(String formattedPrice, String offerToken) {
        this.a = formattedPrice;
        this.b = offerToken;
    }
}
