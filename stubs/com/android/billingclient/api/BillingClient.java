package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingResultHandler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's client; it is not the store and takes no payment. It connects at
 * once, answers product details from its own catalog (catalog.json beside it), holds no purchase
 * unless a test's own call puts one in (hold, reportPurchases), and answers every billing flow
 * unpaid (USER_CANCELED to the purchases-updated listener). Its answers come on the main thread.
 */
public final class BillingClient {
    public static final int OK = 0;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesListener purchasesUpdatedListener;
    private final ArrayList<Purchase> purchases = new ArrayList<>();
    /** The billing flows started, in order. */
    public final ArrayList<BillingFlowParams> flows = new ArrayList<>();
    private boolean ready;

    public BillingClient(Context context, PurchasesListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public void startConnection(Consumer<? super BillingResult> listener) {
        main.post(() -> {
            ready = true;
            listener.accept(new BillingResult(OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Product details of the asked products that the catalog has. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, BillingResultHandler listener) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (Object asked : params.productList) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
            ProductDetails details = catalogEntry(product.productId);
            if (details != null && details.productType.equals(product.productType)) {
                found.add(details);
            }
        }
        BillingResult result = result();
        main.post(() -> listener.onProductDetailsResponse(result, new QueryProductDetailsResult(result.responseCode == OK ? found : new ArrayList<>())));
    }

    /** The purchases held of the product type in params.productType. */
    public void queryPurchasesAsync(PurchaseParams params, PurchasesListener listener) {
        ArrayList<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : purchases) {
            ProductDetails details = catalogEntry(purchase.getProducts().get(0));
            if (details != null && details.productType.equals(params.productType)) {
                owned.add(purchase);
            }
        }
        BillingResult result = result();
        main.post(() -> listener.onPurchases(result, result.responseCode == OK ? owned : new ArrayList<>()));
    }

    /** Consumes the held purchase whose token is params.purchaseToken. */
    public void consumeAsync(PurchaseParams params, ConsumeResponseListener listener) {
        Purchase purchase = held(params.purchaseToken);
        purchases.remove(purchase);
        BillingResult result = purchase == null ? new BillingResult(ITEM_NOT_OWNED, "Item not owned") : result();
        main.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    /** Acknowledges the held purchase whose token is params.purchaseToken. */
    public void acknowledgePurchase(PurchaseParams params, Consumer<BillingResult> listener) {
        Purchase purchase = held(params.purchaseToken);
        BillingResult result = purchase == null ? new BillingResult(ITEM_NOT_OWNED, "Item not owned") : result();
        if (result.responseCode == OK) {
            try {
                purchase.json.put("acknowledged", true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> listener.accept(result));
    }

    /** Starts a billing flow; the stand-in takes no payment, so the flow ends unpaid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(SERVICE_DISCONNECTED, "Not connected");
        }
        flows.add(params);
        main.post(() -> purchasesUpdatedListener.onPurchases(new BillingResult(USER_CANCELED, "No payment was made"), null));
        return new BillingResult(OK, "");
    }

    /** For a test's own call only: the store holds this purchase from now on. */
    public void hold(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For a test's own call only: reports a purchase update, holding its purchases when it is OK. */
    public void reportPurchases(BillingResult result, List<Purchase> update) {
        if (result.responseCode == OK && update != null) {
            purchases.addAll(update);
        }
        main.post(() -> purchasesUpdatedListener.onPurchases(result, update));
    }

    private BillingResult result() {
        return ready ? new BillingResult(OK, "") : new BillingResult(SERVICE_DISCONNECTED, "Not connected");
    }

    private Purchase held(String token) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken() != null && purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    private static ProductDetails catalogEntry(String productId) {
        try (InputStream in = BillingClient.class.getResourceAsStream("catalog.json")) {
            JSONArray catalog = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int n = 0; n < catalog.length(); n++) {
                JSONObject entry = catalog.getJSONObject(n);
                if (entry.getString("productId").equals(productId)) {
                    return new ProductDetails(entry);
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the billing catalog", e);
        }
    }
}
