/*
 * A linear layout manager that, while the list scrolls along its orientation, scales each visible
 * child by how far its center lies from the middle of the list. The scale falls linearly from 1 at
 * the center to 0.85 at 90% of half the list's size and stays at 0.85 beyond that.
 */
package com.ralsadex.pakistan.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * The largest shrink, so children never go below a scale of 1 - 0.15 = 0.85.
     */
    private val mShrinkAmount = 0.15f
    /**
     * The fraction of half the list's size over which the shrink ramps up to its full amount.
     */
    private val mShrinkDistance = 0.9f

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == RecyclerView.VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            val midpoint = height / 2f
            val d0 = 0f
            val d1 = mShrinkDistance * midpoint
            val s0 = 1f
            val s1 = 1f - mShrinkAmount

            // Scale each child down the further its center is from the middle
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childMidpoint = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2f
                val d = min(d1, abs(midpoint - childMidpoint))

                // For example, with height 1000 the midpoint is 500, d1 is 450 and s1 is 0.85. A
                // child centered at 275 has d of 225 and a scale of 1 - 0.15 * 225 / 450 = 0.925,
                // while one centered at 960 is capped at d 450 and gets 0.85.
                val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrolled
        } else {
            // Returning 0 reports no movement along the axis this manager is not laid out on.
            return 0
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == RecyclerView.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val midpoint = width / 2f
            val d0 = 0f
            val d1 = mShrinkDistance * midpoint
            val s0 = 1f
            val s1 = 1f - mShrinkAmount

            // Scale each child down the further its center is from the middle
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
                val d = min(d1, abs(midpoint - childMidpoint))
                val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrolled
        } else {
            return 0
        }
    }
}
