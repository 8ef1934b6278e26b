/*
 * A title-less error dialog showing a title, a message and an OK button, built through Builder.
 * The getters read title and message from the arguments each time, so both survive recreation,
 * while the listeners come only from the builder. If no OK listener is given, OK hides and
 * dismisses the dialog, and a listener that is given replaces that behaviour.
 */
package com.ralsadex.pakistan.utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralsadex.pakistan.R

/**
 * The fragment is built through Builder. Title and message go into its arguments, so that the
 * system can recreate it through the no-argument constructor; the listeners are copied from the
 * builder and are not restored.
 */
class ErrorDialog private constructor(builder: Builder?) : DialogFragment() {

    constructor() : this(null)

    init {
        if (builder != null) arguments = Bundle().apply { putString("title", builder.title); putString("msg", builder.msg) }
    }

    /**
     * Null when there are no arguments or no such key, and the TextView then shows no text.
     */
    private val title: String? get() = arguments?.getString("title")
    private val msg: String? get() = arguments?.getString("msg")
    private var onDismissListener: DialogInterface.OnDismissListener? = builder?.onDismiss
    /**
     * Public and mutable, so it can be set after build as long as that happens before onCreateView
     * reads it.
     */
    var okClickListener: View.OnClickListener? = builder?.okClickListener

    class Builder(val title: String, val msg: String) {

        var onDismiss: DialogInterface.OnDismissListener? = null

        fun setOnDismiss(onDismiss: DialogInterface.OnDismissListener): Builder {
            this.onDismiss = onDismiss
            return this
        }


        var okClickListener: View.OnClickListener? = null

        fun setOkClickListener(okClickListener: View.OnClickListener): Builder {
            this.okClickListener = okClickListener
            return this
        }

        fun build(): ErrorDialog {
            return ErrorDialog(this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested on the dialog that super has just created, before any content is placed in it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog, container, false)
        val dialog = getDialog()
        // Back presses and outside taps do not close this dialog.
        dialog!!.setCancelable(false)

        val titleTxt = view.findViewById<TextView>(R.id.title_txt)
        val msgTv = view.findViewById<TextView>(R.id.msg_tv)
        val okBtn = view.findViewById<Button>(R.id.ok_btn)

        //Drop with params to UI
        titleTxt.text = title
        msgTv.text = msg

        if (onDismissListener != null) dialog.setOnDismissListener(onDismissListener!!)

        val listeners = okClickListener
        if (listeners != null) {
            // The default dismiss is not attached in this case, so the given listener has to close
            // the dialog itself if it should close.
            okBtn.setOnClickListener(listeners)
        } else {
            okBtn.setOnClickListener {
                dialog.hide()
                dialog.dismiss()
            }
        }
        return view
    }


}
