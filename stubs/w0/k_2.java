package w0;

import java.util.List;

/** Stand-in for Play Billing's product-details query: the products asked for (a), each a B.j_2. */
public final class k_2 {
    public List a;

    public k_2() {
    }

    public k_2(k_2 builder) {
        this.a = builder.a;
    }

    public void a(List products) {
        this.a = products;
    }
}
