/*
 * Shows a modal picker of one to eight hours, preselected from the saved background delay value,
 * and reports the chosen number through a listener only when OK is pressed.
 */
package com.elneria.endanxiety;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

public class HoursPickerDialog extends DialogFragment {
    public int selectedValue;
    private NumberPicker.OnValueChangeListener valueChangeListener;
    /**
     * Must be set before OK is tapped, because the OK handler calls this listener without a null
     * check.
     */
    public void setValueChangeListener(NumberPicker.OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker numberPicker = new NumberPicker(getActivity());
		SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		final String[] hourLabels = {AppStrings.oneHourLabel, AppStrings.twoHoursLabel, AppStrings.threeHoursLabel,
				AppStrings.fourHoursLabel, AppStrings.fiveHoursLabel, AppStrings.sixHoursLabel,
				AppStrings.sevenHoursLabel, AppStrings.eightHoursLabel};

		// The range 1 to 8 must stay the same size as hourLabels (8 labels). setDisplayedValues needs at
		// least max - min + 1 entries, so adding a value means adding a label.
		numberPicker.setMinValue(1);
		numberPicker.setMaxValue(8);
		numberPicker.setDisplayedValues(hourLabels);

		// Reads the activity's default preferences, where 0 is returned when nothing is stored.
		// The picker's lowest value is 1, so 0 means no saved choice and the picker stays at 1. A
		// stored 3 preselects the third label, 3 hours.
		int savedValue = prefs.getInt(PreferenceKeys.backgroundDelayPickerKey, 0);
		if (savedValue != 0) {
			numberPicker.setValue(savedValue);
		}

        builder.setPositiveButton(AppStrings.okLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the current value as both the old and new value, so the listener gets the
                // pick but cannot tell whether it changed.
                valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(), numberPicker.getValue());
            }
        });
        // Cancel only closes the dialog; no callback runs.
        builder.setNegativeButton(AppStrings.cancelLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setCancelable(false);
        builder.setView(numberPicker);
        return builder.create();
	}
}
