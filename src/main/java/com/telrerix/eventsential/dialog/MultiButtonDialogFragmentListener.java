package com.telrerix.eventsential.dialog;

/** What a MultiButtonDialogFragment reports: yes, no, or dismissed without either. */
public interface MultiButtonDialogFragmentListener {
    void onPositiveActionSelected();

    void onNegativeActionSelected();

    void onNeutralActionSelected();
}
