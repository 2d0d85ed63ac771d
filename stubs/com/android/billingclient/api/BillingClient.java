// Stand-in for the Play Billing Library (billing is a store service that is not rebuilt here).
// It does the store's work in this process: products come from catalogue.properties beside it,
// purchases made here are owned until resetStore(), and every answer is delivered later on the
// main thread, never inside the call. It answers unpaid: a billing flow ends cancelled unless a
// test's own call to answerNextFlow() says otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public final class BillingClient {
    private static final List<Purchase> owned = new ArrayList<>();
    /** The purchase state that the next billing flow ends with; 0 ends it cancelled. */
    private static int nextFlowState;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Makes the next billing flow, and only that one, end paid (state 1) or pending (state 2). */
    public static void answerNextFlow(int purchaseState) {
        nextFlowState = purchaseState;
    }

    /** Empties the store: nothing is owned and flows end cancelled. */
    public static void resetStore() {
        owned.clear();
        nextFlowState = 0;
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener responseListener) {
        Properties catalogue = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("catalogue.properties")) {
            catalogue.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String[] entry = catalogue.getProperty(product.productId, "").split(",", 2);
            if (entry[0].equals(product.productType)) {
                found.add(new ProductDetails(product.productId, entry[1].trim()));
            }
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(0), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.productId;
        int responseCode = 1;
        List<Purchase> purchases = null;
        for (Purchase purchase : owned) {
            if (purchase.productId.equals(productId)) {
                responseCode = 7;
            }
        }
        if (responseCode != 7 && nextFlowState != 0) {
            Purchase purchase = new Purchase(productId, nextFlowState, UUID.randomUUID().toString());
            if (nextFlowState == 1) {
                owned.add(purchase);
            }
            responseCode = 0;
            purchases = Collections.singletonList(purchase);
            nextFlowState = 0;
        }
        BillingResult result = new BillingResult(responseCode);
        List<Purchase> answer = purchases;
        handler.post(() -> listener.onPurchasesUpdated(result, answer));
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        handler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0), purchases));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
