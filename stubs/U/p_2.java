package U;

/** Stand-in for Play Billing's query, consume and acknowledge parameters: a product type or a purchase token (b). */
public final class p_2 {
    public String b;

    public p_2 c() {
        p_2 params = new p_2();
        params.b = b;
        return params;
    }
}
