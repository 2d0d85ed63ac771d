/*
 * Runs the unlock purchase screen in either a normal or a discount form, chosen by the static
 * discountMode flag before the activity is created. onCreate picks the layout, wires the purchase
 * and close buttons, asks BillingManager for product details and registers one receiver for two
 * broadcast actions. On b_sku_fetched the receiver puts the formatted price on the button, and on
 * b_dismiss_unlock_activity it closes the screen. onDestroy unregisters that receiver and ends the
 * billing connection.
 */
package com.elneria.endanxiety;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import analytics.EventLogger;

import com.android.billingclient.api.ProductDetails;

import java.util.Objects;

public class UnlockActivity extends Activity {
    Button upgradeButton;
    Typeface typeface;
    /**
     * Static, so it must be set before this activity starts, and it keeps its value for later
     * launches until reassigned. It selects the layout, the product details fetched and the logged
     * event names.
     */
    public static boolean discountMode;
    BillingManager billing;
    BroadcastReceiver receiver;
    SharedPreferences prefs;

    private void onPurchaseClick(View v) {
        EventLogger.logEvent(this, discountMode ? "unlock_discount_purchase_btn_click" :
                "unlock_purchase_btn_click");
        Log.d("IAP1: ","Send purchase request ");
        billing.purchase();

    }

    private void onDiscountDialogCancel(DialogInterface d, int button_id) {
        EventLogger.logEvent(this, "unlock_discount_cross_btn_click");
        d.dismiss();
        setResult(Activity.RESULT_CANCELED);
        closeActivity();
    }

    /**
     * In discount mode a confirmation dialog appears first. Its negative button, labeled as
     * accepting the offer, has no listener: it only dismisses the dialog and leaves this screen
     * open. Its positive button, labeled as declining, cancels and closes the screen.
     */
    private void onCloseClick(View v) {
        if (discountMode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(AppStrings.appName);
            builder.setMessage(AppStrings.discountCancelQuestion);
            builder.setNegativeButton(AppStrings.discountAcceptLabel, null);

            builder.setPositiveButton(AppStrings.discountDeclineLabel, (DialogInterface d, int button_id) -> {
                onDiscountDialogCancel(d, button_id);
            });
            builder.show();
        } else {
            EventLogger.logEvent(this, "unlock_cross_btn_click");
            setResult(Activity.RESULT_CANCELED);
            closeActivity();
        }
    }
    public void closeActivity() {
        // overridePendingTransition must come right after finish for the slide-down exit animation
        // to replace the default one.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    public void setUpgradeLabel(String price) {
        // Replaces the %@ placeholder with the price text: a price string of $4.99 gives Lifetime
        // Access for $4.99. An empty string gives the plain Lifetime Access label.
        if (!price.isEmpty()) {
            upgradeButton.setText(AppStrings.lifetimeAccessFormat.replace("%@", price));
        } else {
            upgradeButton.setText(AppStrings.lifetimeAccessLabel);
        }

    }
    private void animateBestValue() {
        float scaleFactor = 1f;
        float scaleFactor_y = 1f;
        ImageView bestValueBadge = findViewById(R.id.bestvalue);
        if (bestValueBadge != null) {
            try {
                // Given a single target value, each animator starts from the badge's current scale
                // and ends at 1. The two run together for 100 ms and leave the badge at normal
                // size.
                ObjectAnimator scale_up1 = ObjectAnimator.ofFloat(bestValueBadge, "scaleX", scaleFactor);
                ObjectAnimator scale_up2 = ObjectAnimator.ofFloat(bestValueBadge, "scaleY", scaleFactor_y);
                scale_up1.setDuration(100);
                scale_up2.setDuration(100);
                AnimatorSet scale_up = new AnimatorSet();
                scale_up.play(scale_up1).with(scale_up2);
                scale_up.start();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.init(this);
        billing = new BillingManager(this);
        prefs = getSharedPreferences("HomeActivity", Context.MODE_PRIVATE);
        typeface = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTStd-Lt.otf");
        // Set up the user interface
        setContentView(discountMode ? R.layout.layout_activity_unlock_deal : R.layout.layout_activity_unlock);

        upgradeButton = findViewById(R.id.unlock_upgradeButton);
        upgradeButton.setText(AppStrings.lifetimeAccessLabel);
        upgradeButton.setTypeface(typeface);
        upgradeButton.setOnClickListener((View v) -> {
            onPurchaseClick(v);
        });
        ImageButton closeButton = findViewById(R.id.popup_crossButton);
        closeButton.setOnClickListener((View v) -> {
            onCloseClick(v);
        });

        Log.d("IAP1","fetchIAP() called from UnlockActivity()");

        // Starts the product lookup. The price appears only when the b_sku_fetched broadcast
        // handled below arrives; until then the button shows the plain label set above.
        billing.fetchProductDetails(discountMode);

        // The ordinary layout swaps which text image is shown when standardUnlockText is 0. The discount
        // layout is never changed here.
        if ((AppStrings.standardUnlockText == 0) && !discountMode) {
            ImageView unlockText = findViewById(R.id.unlock_text);
            unlockText.setVisibility(View.GONE);
            ImageView sleepText = findViewById(R.id.unlock_sleep_text);
            sleepText.setVisibility(View.VISIBLE);


        }

        final Handler handler = new Handler();
        // Runs animateBestValue on this thread's looper 1.5 seconds after creation.
        handler.postDelayed(() -> animateBestValue(), 1500);

        // Respond to broadcasts
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("b_sku_fetched".equals(intent.getAction())) {
                    // Display the price of the fetched product
                    ProductDetails productDetails = BillingManager.productDetails;
                    // A missing product is ignored, so the button keeps its default label. A null
                    // result from getOneTimePurchaseOfferDetails() throws instead.
                    if (productDetails != null) {
                        setUpgradeLabel(Objects.requireNonNull(productDetails.getOneTimePurchaseOfferDetails()).getFormattedPrice());
                    }
                } else if ("b_dismiss_unlock_activity".equals(intent.getAction())) {
                    Log.d("IAP1","b_dismiss_unlock_activity called");
                    closeActivity();
                }
            }
        };
        // The same receiver is registered twice, once per action, so the single unregisterReceiver
        // call in onDestroy removes both registrations.
        registerReceiver(receiver, new IntentFilter("b_sku_fetched"));
        registerReceiver(receiver, new IntentFilter("b_dismiss_unlock_activity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Ends the billing client's connection when this screen is destroyed. The null checks skip
        // this if either object was never created.
        if(billing != null && billing.billingClient != null) {
            billing.billingClient.endConnection();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
