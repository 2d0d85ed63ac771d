package com.elneria.endanxiety;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private HomeActivity home;

    @Before
    public void launchWithAnEmptyStore() {
        BillingClient.resetStore();
        UnlockActivity.discountMode = false;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseMenuItem(String title) {
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
            }
        }
        idle();
    }

    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = findPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void settingsStoresTheChosenDelayEnding() {
        chooseMenuItem("Settings");
        DialogFragment settings = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SettingsDialog");
        View row = settings.getDialog().findViewById(R.id.settings_delayRow);
        assertEquals("Settings", text(settings.getDialog().findViewById(R.id.settings_title)));
        assertEquals("Delay Ending", text(settings.getDialog().findViewById(R.id.settings_delayLabel)));
        TextView value = settings.getDialog().findViewById(R.id.settings_delayValue);
        assertEquals("Hours…", text(value));

        row.performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = findPicker(dialog.getWindow().getDecorView());
        assertArrayEquals(new String[] {"1 hour", "2 hours", "3 hours", "4 hours", "5 hours", "6 hours", "7 hours",
                "8 hours"}, picker.getDisplayedValues());
        picker.setValue(3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        SharedPreferences prefs = home.getPreferences(Context.MODE_PRIVATE);
        assertEquals(3, prefs.getInt(PreferenceKeys.backgroundDelayPickerKey, 0));
        assertEquals("3 hours", prefs.getString(PreferenceKeys.backgroundDelayNameKey, null));
        assertEquals("3 hours", text(value));

        row.performClick();
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        picker = findPicker(dialog.getWindow().getDecorView());
        assertEquals(3, picker.getValue());
        picker.setValue(6);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(3, prefs.getInt(PreferenceKeys.backgroundDelayPickerKey, 0));
        assertEquals("3 hours", text(value));
    }

    @Test
    public void restoreFindsOnlyPastPurchases() {
        chooseMenuItem("Restore In-App Purchase");
        assertEquals("Oops, you have not purchased this item in the past.", latestMessage());
        SharedPreferences prefs = home.getPreferences(Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean(PreferenceKeys.purchasedProKey, false));

        BillingClient.answerNextFlow(1);
        BillingManager buyer = new BillingManager(home);
        buyer.fetchProductDetails(false);
        idle();
        buyer.purchase();
        idle();
        prefs.edit().clear().apply();

        chooseMenuItem("Restore In-App Purchase");
        assertEquals("The advanced features are now available!", latestMessage());
        assertTrue(prefs.getBoolean(PreferenceKeys.purchasedProKey, false));
    }

    @Test
    public void confirmDialogHandsBackEachChoiceWithItsRequestId() {
        List<String> choices = new ArrayList<>();
        ConfirmDialogFragment.ChoiceListener listener = new ConfirmDialogFragment.ChoiceListener() {
            @Override
            public void onPositiveChoice(boolean forDialog, int requestId) {
                choices.add("positive " + forDialog + " " + requestId);
            }

            @Override
            public void onNegativeChoice(boolean forDialog, int requestId) {
                choices.add("negative " + forDialog + " " + requestId);
            }
        };
        for (int which = 0; which < 2; which++) {
            ConfirmDialogFragment twoButtons = new ConfirmDialogFragment(listener, "Sure?", 7, true);
            twoButtons.show(home.getSupportFragmentManager(), "confirm");
            idle();
            AlertDialog dialog = (AlertDialog) twoButtons.getDialog();
            assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(which == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();

            ConfirmDialogFragment items = new ConfirmDialogFragment(listener, "Sure?", 9, false);
            items.show(home.getSupportFragmentManager(), "confirm");
            idle();
            dialog = (AlertDialog) items.getDialog();
            assertEquals("Confirm", dialog.getListView().getAdapter().getItem(0));
            assertEquals("Cancel", dialog.getListView().getAdapter().getItem(1));
            shadowOf(dialog).clickOnItem(which);
            idle();
        }
        assertEquals(List.of("positive true 7", "positive true 9", "negative true 7", "negative true 9"), choices);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void appStringsHelpers() {
        assertEquals(20f, AppStrings.dpToPx(RuntimeEnvironment.getApplication(), 10f), 0f);
        AppStrings.logWarning("low volume");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("End Anxiety").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("low volume", item.msg);
    }
}
