// Stand-in for com.tsuryo.swipeablerv (SwipeableRecyclerView library, not served by Maven Central):
// a RecyclerView whose rows can be swiped left or right, own code with only what the app calls.
package com.tsuryo.swipeablerv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var touchHelper: ItemTouchHelper? = null

    /**
     * A swiped row slides back into place and is reported to listener, which decides what the
     * swipe does; a later call replaces the earlier listener.
     */
    fun setListener(listener: SwipeLeftRightCallback.Listener) {
        touchHelper?.attachToRecyclerView(null)
        val restoring = object : SwipeLeftRightCallback.Listener {
            override fun onSwipedLeft(position: Int) {
                adapter?.notifyItemChanged(position)
                listener.onSwipedLeft(position)
            }

            override fun onSwipedRight(position: Int) {
                adapter?.notifyItemChanged(position)
                listener.onSwipedRight(position)
            }
        }
        touchHelper = ItemTouchHelper(SwipeLeftRightCallback(restoring)).also {
            it.attachToRecyclerView(this)
        }
    }
}
