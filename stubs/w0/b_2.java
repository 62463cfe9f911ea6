package w0;

import B.j_2;

/** Stand-in for Play Billing's flow parameters of one product: its details (a) and offer token. */
public final class b_2 {
    public final i_2 a;
    public final String offerToken;

    public b_2(j_2 builder) {
        this.a = (i_2) builder.c;
        this.offerToken = (String) builder.d_2;
    }
}
