// Stand-in for com.tsuryo.swipeablerv (SwipeableRecyclerView library, not served by Maven Central):
// the swipe callback and its listener, own code with only what the app calls.
package com.tsuryo.swipeablerv

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes a row left or right (no drags) and tells the listener the row's adapter position.
 */
class SwipeLeftRightCallback(private val listener: Listener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    interface Listener {
        fun onSwipedLeft(position: Int)
        fun onSwipedRight(position: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (direction == ItemTouchHelper.LEFT) {
            listener.onSwipedLeft(position)
        } else {
            listener.onSwipedRight(position)
        }
    }
}
