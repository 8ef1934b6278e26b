// Stand-in for SpinKitView of the SpinKit library (com.github.ybq.android.spinkit), which no
// Maven repository serves: a plain indeterminate ProgressBar, enough for loading_dialog_layout.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
