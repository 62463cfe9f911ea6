package w0;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's product details, made from one entry of the stand-in's catalog:
 * b the entry, c the product id, i the subscription offers (null for a one-time product).
 */
public final class i_2 {
    public final JSONObject b;
    public final String c;
    public final String productType;
    public final String title;
    public final ArrayList<h_2> i;

    public i_2(JSONObject entry) {
        b = entry;
        c = entry.optString("productId");
        productType = entry.optString("type");
        title = entry.optString("title");
        JSONArray offers = entry.optJSONArray("offers");
        if (offers == null) {
            i = null;
            return;
        }
        i = new ArrayList<>();
        for (int n = 0; n < offers.length(); n++) {
            JSONObject offer = offers.optJSONObject(n);
            JSONArray prices = offer.optJSONArray("phases");
            ArrayList<g> phases = new ArrayList<>();
            for (int p = 0; prices != null && p < prices.length(); p++) {
                phases.add(new g(prices.optString(p)));
            }
            i.add(new h_2(offer.optString("offerToken"), phases));
        }
    }

    /** The one-time offer, or null for a subscription. */
    public f_2 a() {
        return b.has("price") ? new f_2(b.optString("price"), b.optString("offerToken")) : null;
    }
}
