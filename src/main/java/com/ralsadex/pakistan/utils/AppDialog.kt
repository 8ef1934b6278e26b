/*
 * Shows a full-screen, title-less dialog with a title, a message and an OK button that closes it.
 * newInstance stores the texts and an optional dismiss listener in the arguments bundle.
 * onCreateDialog reads them back into fields, and onCreateView then binds them to the layout and
 * wires the listener. Back presses and outside taps cannot cancel the dialog, so it closes through
 * the OK button or through code that dismisses it.
 */
package com.ralsadex.pakistan.utils

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.ralsadex.pakistan.R
import java.io.Serializable

/**
 * The dialog reads title, message and listener back from the arguments bundle in onCreateDialog,
 * not from these constructor parameters; their defaults give the no-argument constructor that the
 * system recreates it with.
 */
class AppDialog(title: String = "", msg: String = "", onDismissListener: DialogInterface.OnDismissListener? = null) : BaseDialogFragment<AppDialog.OnDialogFragmentClickListener>() {


    /**
     * Passed as the type parameter of BaseDialogFragment; this class itself never calls either
     * callback.
     */
    interface OnDialogFragmentClickListener {
        fun onDismissClickListener(dialog: AppDialog)
        fun onOKClickListener(dialog: AppDialog)
    }


    companion object {
        private const val BUNDLE_TITLE = "com.ralsadex.title"
        private const val BUNDLE_MSG = "com.ralsadex.msg"
        private const val BUNDLE_DISCLAIMER_DIALOG_DISMISS = "com.ralsadex.dialog.dismiss"

        @JvmStatic
        fun newInstance(title: String, msg: String, onDismissListener: DialogInterface.OnDismissListener?): AppDialog {

            val dialog = AppDialog(title, msg, onDismissListener)

            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, title)
            bundle.putString(BUNDLE_MSG, msg)
            // A listener that is not Serializable becomes null here, so it is lost and no dismiss
            // listener is set later.
            bundle.putSerializable(BUNDLE_DISCLAIMER_DIALOG_DISMISS, onDismissListener as? Serializable)
            dialog.arguments = bundle

            return dialog
        }
    }


    private var title: String? = null
    private var msg: String? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no arguments, so instances must come from newInstance.
        val bundle = this.arguments!!
        title = bundle.getString(BUNDLE_TITLE)
        msg = bundle.getString(BUNDLE_MSG)
        onDismissListener = (bundle.getSerializable(BUNDLE_DISCLAIMER_DIALOG_DISMISS) as? DialogInterface.OnDismissListener)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog, container, false)

        val titleTxt = view.findViewById<TextView>(R.id.title_txt)
        val msgTv = view.findViewById<TextView>(R.id.msg_tv)
        val okBtn = view.findViewById<Button>(R.id.ok_btn)

        //Set dialog params
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Gives the window a fully transparent background, so only the inflated layout's own
        // drawing is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        //Drop with params to UI
        titleTxt.text = title
        msgTv.text = msg

        okBtn.setOnClickListener {
            dialog!!.dismiss()
        }

        // The listener is attached to the dialog itself, so it fires on any dismissal, including
        // one from code, and not only after OK.
        if (onDismissListener != null) dialog!!.setOnDismissListener(onDismissListener!!)

        dialog!!.setCancelable(false)
        return view
    }
}
