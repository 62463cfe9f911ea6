package w0;

import java.util.ArrayList;

/** Stand-in for Play Billing's subscription offer: its token (a) and pricing phases (b.b). */
public final class h_2 {
    public final String a;
    public final PricingPhases b;

    public h_2(String offerToken, ArrayList<g> phases) {
        this.a = offerToken;
        this.b = new PricingPhases(phases);
    }

    public static final class PricingPhases {
        public final ArrayList<g> b;

        PricingPhases(ArrayList<g> phases) {
            this.b = phases;
        }
    }
}
