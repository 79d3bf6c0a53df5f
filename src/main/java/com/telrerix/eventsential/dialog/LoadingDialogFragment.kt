package com.telrerix.eventsential.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog that shows a spinner and a message while the user waits; it can't be cancelled. */
class LoadingDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(message: String): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            fragment.arguments = Bundle().apply { putString("message", message) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The work it waited on belonged to the screen before it was recreated, so nothing would
        // close a restored dialog.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val padding = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(requireContext())
        content.gravity = Gravity.CENTER_VERTICAL
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(requireContext()))
        val message = TextView(requireContext())
        message.text = arguments?.getString("message")
        message.setPadding(padding, 0, 0, 0)
        content.addView(message)
        return AlertDialog.Builder(requireContext()).setView(content).create()
    }
}
