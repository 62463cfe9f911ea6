package w0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingResultHandler;

import com.android.billingclient.api.Purchase;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import k0.b_2;

import org.json.JSONArray;
import org.json.JSONObject;

import U.p_2;

/**
 * Stand-in for Play Billing's client; it is not the store and takes no payment. It connects at
 * once, answers product details from its own catalog (catalog.json beside it), holds no purchase
 * unless a test's own call puts one in (hold, reportPurchases), and answers every billing flow
 * unpaid (USER_CANCELED to the purchases-updated listener). Its answers come on the main thread.
 */
public final class a_2 {
    public static final int OK = 0;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final j_2 purchasesUpdatedListener;
    private final ArrayList<Purchase> purchases = new ArrayList<>();
    /** The billing flows started, in order. */
    public final ArrayList<c_2> flows = new ArrayList<>();
    private boolean ready;

    public a_2(Context context, j_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(Consumer<? super d> listener) {
        main.post(() -> {
            ready = true;
            listener.accept(new d(OK, ""));
        });
    }

    public boolean s() {
        return ready;
    }

    /** Product details of the asked products that the catalog has. */
    public void e(k_2 params, BillingResultHandler listener) {
        ArrayList<i_2> found = new ArrayList<>();
        for (Object asked : params.a) {
            B.j_2 product = (B.j_2) asked;
            i_2 details = catalogEntry((String) product.c);
            if (details != null && details.productType.equals(product.d_2)) {
                found.add(details);
            }
        }
        d result = result();
        main.post(() -> listener.a(result, new b_2(result.a == OK ? found : new ArrayList<>())));
    }

    /** The purchases held of the product type in params.b. */
    public void f(p_2 params, j_2 listener) {
        ArrayList<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            i_2 details = catalogEntry(purchase.a().get(0));
            if (details != null && details.productType.equals(params.b)) {
                owned.add(purchase);
            }
        }
        d result = result();
        main.post(() -> listener.b(result, result.a == OK ? owned : new ArrayList<>()));
    }

    /** Consumes the held purchase whose token is params.b. */
    public void b(p_2 params, ConsumeListener listener) {
        Purchase purchase = held(params.b);
        purchases.remove(purchase);
        d result = purchase == null ? new d(ITEM_NOT_OWNED, "Item not owned") : result();
        main.post(() -> listener.onConsumed(result, params.b));
    }

    /** Acknowledges the held purchase whose token is params.b. */
    public void acknowledge(p_2 params, Consumer<d> listener) {
        Purchase purchase = held(params.b);
        d result = purchase == null ? new d(ITEM_NOT_OWNED, "Item not owned") : result();
        if (result.a == OK) {
            try {
                purchase.c.put("acknowledged", true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> listener.accept(result));
    }

    /** Starts a billing flow; the stand-in takes no payment, so the flow ends unpaid. */
    public d d(Activity activity, c_2 params) {
        if (!ready) {
            return new d(SERVICE_DISCONNECTED, "Not connected");
        }
        flows.add(params);
        main.post(() -> purchasesUpdatedListener.b(new d(USER_CANCELED, "No payment was made"), null));
        return new d(OK, "");
    }

    /** For a test's own call only: the store holds this purchase from now on. */
    public void hold(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For a test's own call only: reports a purchase update, holding its purchases when it is OK. */
    public void reportPurchases(d result, List<Purchase> update) {
        if (result.a == OK && update != null) {
            purchases.addAll(update);
        }
        main.post(() -> purchasesUpdatedListener.b(result, update));
    }

    private d result() {
        return ready ? new d(OK, "") : new d(SERVICE_DISCONNECTED, "Not connected");
    }

    private Purchase held(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.b() != null && purchase.b().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    private static i_2 catalogEntry(String productId) {
        try (InputStream in = a_2.class.getResourceAsStream("catalog.json")) {
            JSONArray catalog = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int n = 0; n < catalog.length(); n++) {
                JSONObject entry = catalog.getJSONObject(n);
                if (entry.getString("productId").equals(productId)) {
                    return new i_2(entry);
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the billing catalog", e);
        }
    }
}
