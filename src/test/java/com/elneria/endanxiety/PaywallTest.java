package com.elneria.endanxiety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    private HomeActivity home;
    private Intent paywallIntent;

    @Before
    public void launchWithAnEmptyStore() {
        BillingClient.resetStore();
        UnlockActivity.discountMode = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the paywall that HomeActivity asked for, as the system would. */
    private ActivityController<UnlockActivity> startRequestedPaywall() {
        paywallIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UnlockActivity.class, paywallIntent).create();
    }

    private UnlockActivity openPaywall() {
        home.findViewById(R.id.unlockImageButton).performClick();
        UnlockActivity unlock = startRequestedPaywall().start().resume().visible().get();
        idle();
        return unlock;
    }

    /** Hands the finished paywall's result back to HomeActivity. */
    private void returnToHome(UnlockActivity unlock) {
        assertTrue(unlock.isFinishing());
        shadowOf(home).receiveResult(paywallIntent, shadowOf(unlock).getResultCode(), null);
    }

    private static String upgradeLabel(UnlockActivity unlock) {
        return ((Button) unlock.findViewById(R.id.unlock_upgradeButton)).getText().toString();
    }

    private static void buy(UnlockActivity unlock) {
        unlock.findViewById(R.id.unlock_upgradeButton).performClick();
        idle();
    }

    private boolean purchased() {
        return home.getPreferences(Context.MODE_PRIVATE).getBoolean(PreferenceKeys.purchasedProKey, false);
    }

    @Test
    public void paywallShowsThePriceOnceFetched() {
        home.findViewById(R.id.unlockImageButton).performClick();
        ActivityController<UnlockActivity> paywall = startRequestedPaywall();
        UnlockActivity unlock = paywall.get();
        assertEquals("Lifetime Access", upgradeLabel(unlock));
        paywall.start().resume().visible();
        idle();
        assertEquals("Lifetime Access for $4.99", upgradeLabel(unlock));
    }

    @Test
    public void unpaidPurchaseLeavesThePaywallOpen() {
        UnlockActivity unlock = openPaywall();
        buy(unlock);
        assertFalse(unlock.isFinishing());
        assertFalse(purchased());
    }

    @Test
    public void paidPurchaseUnlocksAndLaterShowsTheStar() {
        BillingClient.answerNextFlow(1);
        UnlockActivity unlock = openPaywall();
        buy(unlock);
        boolean[] acknowledged = new boolean[1];
        BillingClient.newBuilder(home).build().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                (result, purchases) -> acknowledged[0] = purchases.get(0).isAcknowledged());
        idle();
        assertTrue(acknowledged[0]);
        assertTrue(purchased());
        assertEquals(AppStrings.advancedFeaturesMessage,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        returnToHome(unlock);
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        home.getPreferences(Context.MODE_PRIVATE).edit().putInt(PreferenceKeys.showSharingStarAfterKey, 2).apply();
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View star = second.findViewById(R.id.unlockImageButton);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elneria.endanxiety", store.getDataString());

        home.getPreferences(Context.MODE_PRIVATE).edit().putInt(PreferenceKeys.showSharingStarAfterKey, 0).apply();
        HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.unlockImageButton).getVisibility());
    }

    @Test
    public void crossOpensTheDealScreenWhichAsksBeforeClosing() {
        UnlockActivity unlock = openPaywall();
        unlock.findViewById(R.id.popup_crossButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unlock).getResultCode());
        returnToHome(unlock);

        UnlockActivity deal = startRequestedPaywall().start().resume().visible().get();
        idle();
        assertNull(deal.findViewById(R.id.unlock_text));
        assertEquals("Lifetime Access for $2.99", upgradeLabel(deal));
        deal.findViewById(R.id.popup_crossButton).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(AppStrings.discountCancelQuestion, shadowOf(question).getMessage().toString());
        assertEquals("I do want the offer!", question.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(deal.isFinishing());

        deal.findViewById(R.id.popup_crossButton).performClick();
        question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("I don't want to save", question.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        returnToHome(deal);
        assertFalse(UnlockActivity.discountMode);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void alreadyOwnedAndPendingAnswersCloseThePaywall() {
        BillingClient.answerNextFlow(2);
        UnlockActivity pending = openPaywall();
        buy(pending);
        assertTrue(pending.isFinishing());
        assertFalse(purchased());

        BillingClient.answerNextFlow(1);
        buy(openPaywall());
        home.getPreferences(Context.MODE_PRIVATE).edit().clear().apply();
        UnlockActivity owned = openPaywall();
        buy(owned);
        assertTrue(owned.isFinishing());
        assertTrue(purchased());
    }

    @Test
    public void onlyRealErrorsShowTheErrorToast() {
        UnlockActivity unlock = openPaywall();
        unlock.billing.onPurchasesUpdated(new BillingResult(6), null);
        assertEquals(AppStrings.genericErrorMessage, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        unlock.billing.onPurchasesUpdated(new BillingResult(1), null);
        unlock.billing.onPurchasesUpdated(new BillingResult(5), null);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
