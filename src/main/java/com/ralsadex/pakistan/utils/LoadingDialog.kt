/*
 * A plain Dialog that shows the loading layout centred on a dimmed screen, with the title bar
 * removed and a drawable as the background; taps outside it do not close it.
 */
package com.ralsadex.pakistan.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.ralsadex.pakistan.R

/*
* Custom loading dialog
* */
class LoadingDialog(context: Context):Dialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before setContentView, because window features must be requested before any
        // content is added.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog_layout)

        val window = window!!
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feature_image_bg))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        val lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

    }
}
