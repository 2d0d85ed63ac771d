package com.elneria.endanxiety;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void emptyStore() {
        BillingClient.resetStore();
        UnlockActivity.discountMode = false;
    }

    private HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startsOnTheInstructionsPage() {
        HomeActivity home = launch();
        assertEquals("Instructions", ((TextView) home.findViewById(R.id.title_instructions)).getText().toString());
        WebView page = home.findViewById(R.id.instructions_screen_webView);
        assertEquals("file:///android_asset/hypnoticInstruction.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenLoadsTheTabletPage() {
        WebView page = launch().findViewById(R.id.instructions_screen_webView);
        assertEquals("file:///android_asset/hypnoticInstruction-ipad.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unlockButtonOpensThePaywall() {
        HomeActivity home = launch();
        home.findViewById(R.id.unlockImageButton).performClick();
        assertEquals(UnlockActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void shareButtonSendsTheChooser() {
        HomeActivity home = launch();
        home.findViewById(R.id.shareImageButton).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with Your Friends", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(AppStrings.shareMessage, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(AppStrings.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
