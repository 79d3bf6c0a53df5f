/*
 * Builds an AlertDialog from the fragment's argument bundle and passes its outcome to a listener
 * that the caller sets on the instance. The listener is a plain field, so each new instance,
 * including one the system recreates, has no listener and reports nothing until setListener is
 * called again. Buttons send positive or negative. Cancelling sends neutral.
 */
package com.telrerix.eventsential.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no dialog. Arguments: "iconId" (0 for none), "title", "message", "yesButtonText" and
 * "noButtonText". The dialog closes on either button; dismissing it otherwise counts as neutral.
 */
public class MultiButtonDialogFragment extends DialogFragment {
    /**
     * When this is null, button presses and cancels still close the dialog, but nothing is
     * reported.
     */
    private MultiButtonDialogFragmentListener listener;

    public static MultiButtonDialogFragment newInstance() {
        return new MultiButtonDialogFragment();
    }

    public MultiButtonDialogFragmentListener getListener() {
        return listener;
    }

    public void setListener(MultiButtonDialogFragmentListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the bundle is empty, so the title and message are null and no button
        // is added.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"));
        // Both a missing key and 0 mean no icon. The value is read a second time only when it is
        // non-zero.
        if (args.getInt("iconId", 0) != 0) {
            builder.setIcon(args.getInt("iconId"));
        }
        // A button is added only when its text is given. With neither text, the dialog has no
        // buttons and can only be closed by cancelling it.
        if (args.getString("yesButtonText") != null) {
            builder.setPositiveButton(args.getString("yesButtonText"), (d, which) -> {
                if (listener != null) listener.onPositiveActionSelected();
            });
        }
        if (args.getString("noButtonText") != null) {
            builder.setNegativeButton(args.getString("noButtonText"), (d, which) -> {
                if (listener != null) listener.onNegativeActionSelected();
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onNeutralActionSelected();
    }
}
