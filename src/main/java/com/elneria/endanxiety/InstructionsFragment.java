/*
 * Builds the instructions screen from three parts: a title in the host activity's typeface, a
 * transparent web view showing a bundled HTML page picked by screen size, and two icon buttons.
 * The buttons hand rating, unlocking and sharing off to HomeActivity. onCreateView inflates the
 * layout, loads the page, then calls setupViews. setupViews reads the purchase flag and session
 * counts from the activity's preferences to decide how the first button looks and what it does.
 */
package com.elneria.endanxiety;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.EventLogger;

public class InstructionsFragment extends Fragment {
    /**
     * purchased holds the purchased state. When true, the button offers rating. When false, it opens the
     * unlock screen.
     */
    private void onUnlockButtonClick(boolean purchased, HomeActivity act, View v){
        if (purchased) {
            EventLogger.logEvent(getActivity(), "instructions_rate_btn_click");
            act.rateApp();
        } else {
            EventLogger.logEvent(getActivity(), "instructions_lock_btn_click");
            act.showUnlockScreen();
        }
    }

    private void onShareButtonClick(HomeActivity act, View v) {
        EventLogger.logEvent(getActivity(), "instructions_share_btn_click");
        act.shareApp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.layout_instructions_fragment, container, false);
       TextView title = rootView.findViewById(R.id.title_instructions);
       // Casts the host to HomeActivity, so this fragment only works inside that activity; any
       // other host throws ClassCastException here.
       Typeface typeface = ((HomeActivity) getActivity()).typeface;
       title.setTypeface(typeface);
       title.setText(AppStrings.instructionsLabel);

        try
        {
            WebView webView = rootView.findViewById(R.id.instructions_screen_webView);
            webView.setBackgroundColor(Color.TRANSPARENT);

            String filepath;
            // Load instructions HTML
            boolean isTablet = (this.getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

            // isTablet is true for the large and xlarge size classes, because the masked size
            // values rise with screen size. Normal and small screens get the phone page.
            if (isTablet)
            {
                filepath = "file:///android_asset/hypnoticInstruction-ipad.html";
            }
            else
            {
                filepath = "file:///android_asset/hypnoticInstruction.html";
            }
            webView.loadUrl(filepath);
            // Render the WebView in software
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        catch(Exception ex)
        {
            // A failure while setting up the web view is only printed. setupViews below still
            // runs, so the buttons work even if the page does not load.
            ex.printStackTrace();
        }

		setupViews(rootView);
        return rootView;
    }

    public void setupViews(View v)
    {
        HomeActivity act = (HomeActivity) getActivity();
        ImageButton shareBtn = null;
        // Have two ImageButtons. One for lock etc... and second for Share icon
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        // Defaults to false when the purchase flag was never written, so the first button then
        // behaves as an unlock button.
        boolean purchased = prefs.getBoolean(PreferenceKeys.purchasedProKey, false);
        ImageButton unlockBtn = v.findViewById(R.id.unlockImageButton);
        if (purchased) {
            int showStarAfter = prefs.getInt(PreferenceKeys.showSharingStarAfterKey, 0);
            int sessionCount = prefs.getInt(PreferenceKeys.sessionCountKey, 0);
            // The star appears only when the threshold is positive and has been reached. A
            // threshold of 3 with 5 sessions shows it, 3 with 2 sessions hides it, and a threshold
            // of 0 always hides it. When not purchased, the button keeps the image and visibility
            // set in the layout.
            if (showStarAfter > 0 && showStarAfter <= sessionCount) {
                unlockBtn.setImageResource(R.drawable.listen_star_symbol);
                unlockBtn.setVisibility(View.VISIBLE);
            } else {
                unlockBtn.setVisibility(View.GONE);
            }
        }
        // purchased is captured when the views are set up, so buying while this view is alive does not
        // change what the button does until it is rebuilt.
        unlockBtn.setOnClickListener((View btn) -> {
            onUnlockButtonClick(purchased, act, btn);
        });

        shareBtn = v.findViewById(R.id.shareImageButton);
        shareBtn.setOnClickListener((View btn) -> {
            onShareButtonClick(act, btn);
        });
    }
}
