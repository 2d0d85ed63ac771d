package com.elneria.endanxiety;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The settings screen inside SettingsDialogFragment. Its one setting, Delay Ending, is stored in
 * the activity's preferences, where HoursPickerDialog reads it.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_settings_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.settings_title)).setText(AppStrings.settingsLabel);
        ((TextView) rootView.findViewById(R.id.settings_delayLabel)).setText(AppStrings.delayEndingLabel);
        TextView delayValue = rootView.findViewById(R.id.settings_delayValue);
        delayValue.setText(getActivity().getPreferences(Context.MODE_PRIVATE)
                .getString(PreferenceKeys.backgroundDelayNameKey, AppStrings.hoursLabel));
        rootView.findViewById(R.id.settings_delayRow).setOnClickListener((View v) -> {
            HoursPickerDialog picker = new HoursPickerDialog();
            picker.setValueChangeListener((NumberPicker numberPicker, int oldVal, int newVal) -> {
                String label = numberPicker.getDisplayedValues()[newVal - numberPicker.getMinValue()];
                getActivity().getPreferences(Context.MODE_PRIVATE).edit()
                        .putInt(PreferenceKeys.backgroundDelayPickerKey, newVal)
                        .putString(PreferenceKeys.backgroundDelayNameKey, label)
                        .apply();
                delayValue.setText(label);
            });
            picker.show(getChildFragmentManager(), "HoursPicker");
        });
        return rootView;
    }
}
