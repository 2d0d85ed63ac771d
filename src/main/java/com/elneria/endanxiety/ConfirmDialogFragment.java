/*
 * Shows a modal confirmation message and passes the user's choice to a listener, tagged with the
 * caller's requestId so one listener can tell several dialogs apart. The constructor stores the
 * message, mode and listener. onCreateDialog uses them to build either an OK/Cancel button pair or
 * a two-item Confirm/Cancel list, and onActivityCreated then stops taps outside the dialog from
 * closing it.
 */
package com.elneria.endanxiety;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

@SuppressLint("ValidFragment")
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Every call made from this class passes true for forDialog.
     */
    public interface ChoiceListener {
        void onPositiveChoice(boolean forDialog, int requestId); // Like OK or Confirm
        void onNegativeChoice(boolean forDialog, int requestId); // Like Cancel
    }

    /**
     * May be null; the choices are still shown, but selecting one then does nothing.
     */
    private ConfirmDialogFragment.ChoiceListener listener;
    private String message;
    private int requestId;
    private boolean showTwoButtons;

    public ConfirmDialogFragment(ConfirmDialogFragment.ChoiceListener listener,
                                 String message,
                                 int requestId,
                                 boolean showTwoButtons)
    {
        this.requestId = requestId;
        this.message = message;
        this.listener = listener;
        this.showTwoButtons = showTwoButtons;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so the dialog already exists here. A back press can still
        // cancel it, and that path calls neither listener method.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        TextView messageView = new TextView(this.getActivity());
        messageView.setText(this.message);
        messageView.setTextSize(18);
        messageView.setTextColor(this.getResources().getColor(R.color.TEXT_BLUE));
        // setPadding takes raw pixels, while setTextSize(18) is in scaled pixels by default.
        messageView.setPadding(20, 10, 20, 10);

        // The message is used as the custom title, so no separate body text is set.
        builder.setCustomTitle(messageView);

        if (this.showTwoButtons) {
            builder.setNegativeButton(AppStrings.cancelLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegativeChoice(true, requestId);
                    }
                }
            });
            builder.setPositiveButton(AppStrings.okLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositiveChoice(true, requestId);
                    }
                }
            });
        }
        else {
            // The order of this array decides the mapping below: index 0 is positive and index 1
            // negative. Reordering the labels without changing the checks would swap the outcomes.
            builder.setItems(new String[]{AppStrings.confirmLabel, AppStrings.cancelLabel}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) { // "Confirm" = Positive
                        if (listener != null) {
                            listener.onPositiveChoice(true, requestId);
                        }
                    } else if (which == 1) { // "Cancel" = Negative
                        if (listener != null) {
                            listener.onNegativeChoice(true, requestId);
                        }
                    }
                }
            });
        }
        return builder.create();
    }
}
