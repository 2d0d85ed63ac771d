/*
 * Wraps Google Play Billing for a single one-time in-app product. Public calls to fetch details,
 * purchase or restore go through performBillingAction, which connects the client if needed and
 * then dispatches to a start method. Results come back asynchronously, through the query callbacks
 * or through onPurchasesUpdated, and are turned into package-restricted broadcasts that other
 * components react to. Fetched product details are kept in a static field, so a fetch must have
 * completed before purchase() can launch anything.
 */
package com.elneria.endanxiety;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Built with this object as its listener, so every outcome of launchBillingFlow arrives in
     * onPurchasesUpdated.
     */
    public final BillingClient billingClient;
    Activity activity;
    /**
     * Static, so it is shared by all instances and outlives any one manager. Only
     * handleProductDetailsResult sets it, and it stays null until a fetch returns at least one
     * product.
     */
    public static ProductDetails productDetails;

    public BillingManager(Activity activity) {

        this.activity = activity;

        // enablePendingPurchases lets the store deliver purchases in the pending state, which
        // onPurchasesUpdated handles apart from completed ones. The client is not connected here;
        // performBillingAction connects it when first needed.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();

        Log.d("IAP1", "SCABilling Constructor created");
    }

    /**
     * setPackage limits delivery to receivers in this app. It is sent after each purchase outcome
     * that should close the unlock screen.
     */
    private void sendDismissUnlockBroadcast() {
        Intent intent = new Intent("b_dismiss_unlock_activity");
        intent.setPackage(this.activity.getPackageName());
        activity.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Does not inspect the result it receives. It announces success first and then asks the unlock
     * screen to close, in that order.
     */
    private void handlePurchaseAcknowledged(BillingResult ar) {
        Log.d("IAP1: ", "IAP Purchase Acknowledged");
        Intent intent = new Intent("b_purchase_iap_success");
        intent.setPackage(activity.getPackageName());
        activity.getApplicationContext().sendBroadcast(intent);

        sendDismissUnlockBroadcast();
    }

    /**
     * Only a response code of 0 produces a broadcast; any other code ends silently. A null or
     * empty list maps to the no-restore broadcast and any other list to the restore broadcast,
     * whatever state its purchases are in.
     */
    private void handleRestoreResult(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            String returnBroadcast = "b_restore_iap";
            if ((list == null) || (list.size() == 0)) {
                Log.d("IAP1", "No Previous Purchases Found");
                returnBroadcast = "b_no_restore_iap";
            }
            else {
                Log.d("IAP1", "Previous Purchases Found: " + list);
            }

            Intent intent = new Intent(returnBroadcast);
            intent.setPackage(activity.getPackageName());
            activity.getApplicationContext().sendBroadcast(intent);
        }
    }

    /**
     * Keeps only the first product, which matches startFetch asking for exactly one product id.
     */
    private void handleProductDetailsResult(BillingResult billingResult,
                                            List list) {
        Log.d("IAP1","queryProductDetailsAsync Results Received with Count: " + list.size());
        if (list.size() > 0) {
            productDetails = (ProductDetails) list.get(0);

            // Throws NullPointerException if the product has no one-time offer, so the fetched
            // broadcast is not sent for such a product.
            Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails());
            Log.d("IAP1","Sku: " + productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());

            Intent intent = new Intent("b_sku_fetched");
            intent.setPackage(this.activity.getPackageName());
            activity.getApplicationContext().sendBroadcast(intent);
        }
    }

    /**
     * action must be one of the three strings in the switch; any other value does nothing. When
     * the client is not ready, the same dispatch runs only after setup reports code 0 or 7, so the
     * two switches must be kept in step.
     */
    private void performBillingAction(String action,
                                      boolean useDeal)
    {
        Log.d("IAP1","performBillingAction(" + action + ")");

        if (billingClient.isReady()) {
            Log.d("IAP1","billingClient ready");
            switch(action) {
                case "fetchIAP": startFetch(useDeal); break;
                case "purchaseIAP": startPurchase(); break;
                case "restoreIAP": startRestore(); break;
            }
        } else {
            Log.d("IAP1","billingClient not ready");
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Log.d("IAP1","onBillingSetupFinished(" + billingResult.getResponseCode() + ")");
                    // 0 = OK, 7 = item already owned
                    if ((billingResult.getResponseCode() == 0) ||
                            (billingResult.getResponseCode() == 7)) {

                        switch(action) {
                            case "fetchIAP": startFetch(useDeal); break;
                            case "purchaseIAP": startPurchase(); break;
                            case "restoreIAP": startRestore(); break;
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d("IAP1","onBillingServiceDisconnected()");
                }
            });
        }
    }
    private void startPurchase() {

        Log.d("IAP1","startPurchase()");

        // Without fetched details this returns silently and no billing screen appears.
        if (productDetails != null) {
            BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build();
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(productDetailsParams);

            // Set the parameters for the billing flow.
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient.launchBillingFlow(activity, flowParams);
        }
    }

    /**
     * Asks for in-app purchases the account already owns. Results go to handleRestoreResult, not
     * to onPurchasesUpdated.
     */
    private void startRestore() {
        Log.d("IAP1","startRestore()");
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();

        billingClient.queryPurchasesAsync(params, (billingResult, list) -> handleRestoreResult(billingResult, list));
    }

    /**
     * useDeal picks which of the two product ids is queried; for example, true queries
     * AppStrings.dealSku. Whichever product comes back becomes the one purchase() will sell.
     */
    private void startFetch(boolean useDeal) {
        Log.d("IAP1","startfetchIAP()");
        ImmutableList productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(useDeal ? AppStrings.dealSku : AppStrings.iapSku)
                        .setProductType("inapp")
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, list) -> handleProductDetailsResult(billingResult, list));
    }

    public void purchase() {
        performBillingAction("purchaseIAP", false);
    }

    public void restorePurchases() {
        performBillingAction("restoreIAP", false);
    }

    public void fetchProductDetails(boolean useDeal) {
        performBillingAction("fetchIAP", useDeal);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d("IAP1", "called onPurchasesUpdated(" + billingResult.getResponseCode() + ")");
        if (list != null) {
            Log.d("IAP1", "onPurchasesUpdated(): Purchase Count: " + list.size());
        }
        int responseCode = billingResult.getResponseCode();
        // A null list with code 0 skips this branch and reaches the error branch below, which
        // shows the toast.
        if ((list != null) && (responseCode == 0)) {
            // Only the first purchase is handled
            Iterator<Purchase> iterator = list.iterator();
            if (!iterator.hasNext()) {
                return;
            }
            Purchase thisPurchase = iterator.next();
            Log.d("IAP1", "onPurchasesUpdated(): Purchase State: " + thisPurchase.getPurchaseState());

            // 1 = purchased
            if (thisPurchase.getPurchaseState() == 1) {
                // Acknowledgement is asynchronous, so the success broadcast waits for its
                // callback.
                if (!thisPurchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(thisPurchase.getPurchaseToken())
                                    .build();

                    AcknowledgePurchaseResponseListener lblah =
                            (ar) -> handlePurchaseAcknowledged(ar);
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, lblah);
                }
                return;
            }
            // 2 = pending
            if (thisPurchase.getPurchaseState() != 2) {
                return;
            }
        }
        // 7 = item already owned
        else if (responseCode == 7) {
            Intent intent = new Intent("b_restore_already_owned_iap");
            intent.setPackage(activity.getPackageName());
            activity.getApplicationContext().sendBroadcast(intent);
        }
        else {
            // Handle any other error codes.
            Log.d("IAP1: ", "IAP Purchase Interrupted with Status: " + responseCode);

            // No toast for user cancel (1) or developer error (5)
            if ((responseCode != 1) && (responseCode != 5)) {
                Toast.makeText(activity, AppStrings.genericErrorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Reached only for a pending purchase or for code 7.
        sendDismissUnlockBroadcast();
    }
}
