/*
 * A ViewPager whose swiping can be switched off. While it is disabled, both touch hooks return
 * false, so the pager neither intercepts nor handles touches, and swipes no longer change pages.
 */
package com.ralsadex.pakistan.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Pager can be enabled and disabled
 */
class NonSwipableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Starts enabled, so the pager behaves as a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private var swipeEnable = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnable) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnable) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    /**
     * Turn enable/disable swipe
     */
    fun setPagingEnabled(enabled: Boolean) {
        swipeEnable = enabled
    }

}
