package B;

/**
 * Stand-in for Play Billing's product builders: kind 27 the flow parameters of a product (c the
 * details, d_2 the offer token), kind 28 a product of a details query (c the id, d_2 the type).
 */
public final class j_2 {
    public final int kind;
    public Object c;
    public Object d_2;

    public j_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public j_2 e() {
        if (c == null || d_2 == null) {
            throw new IllegalArgumentException("Product id and product type must be set");
        }
        return this;
    }
}
