/*
 * Presents the settings screen as a dialog that hosts a SettingsFragment inside a frame created in
 * code. show() raises isShowing before the fragment starts, so the first onStart after a show
 * gives the window the slide-in animation style and clears the flag. Any later onStart applies the
 * slide-down style, which the window then uses when it leaves.
 */
package com.elneria.endanxiety;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class SettingsDialogFragment extends DialogFragment {

    SettingsFragment settingsFragment;
    /**
     * Set by show() and cleared by the next onStart; it is not saved across recreation.
     */
    public boolean isShowing = false;

    @Override
    public void onStart() {
        super.onStart();

        // Slide up when first shown, slide down otherwise
        if (isShowing) {
            isShowing = false;
            if (getDialog() == null) {
                return;
            }
            Log.d("Settings", "Settings: onStart StartShowing = " + isShowing);
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_slide);
        }
        else {
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_slidedown);
        }
    }

    @Override
    public void show(FragmentManager manager,
                     String tag)
    {
        // super.show() commits its transaction asynchronously, so setting the flag afterwards
        // still happens before onStart reads it.
        super.show(manager, tag);
        isShowing = true;
        Log.d("Settings", "Settings: onShow IsShowing = " + isShowing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a regular theme without a title bar instead of a dialog theme.
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(this.getActivity());
        // This id must match the container id passed to add() below.
        frame.setId(120);

        // After recreation, the restored child fragment is found by its tag, so no second copy is
        // added. In that case the settingsFragment field is not assigned here.
        if (getChildFragmentManager().findFragmentByTag("Settings") == null) {
            settingsFragment = new SettingsFragment();
            getChildFragmentManager()
                .beginTransaction()
                .add(120, settingsFragment, "Settings")
                .commit();
        }

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // This flag is needed for setStatusBarColor on the next line to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.StatusBarColor));
            }
        }

        return frame;
    }
}
