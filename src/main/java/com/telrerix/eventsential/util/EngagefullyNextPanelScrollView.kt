package com.telrerix.eventsential.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class EngagefullyNextPanelScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    /** Callback for on over scroll listener.  */
    interface OnOverScrolledListener {
        /**
         * Callback when scrolling view was over scrolled.
         *
         * @param scrollView the view that was over scrolled
         * @param deltaX last horizontal scroll delta
         * @param deltaY last vertical scroll delta
         * @param clampedX whether the horizontal scroll was clamped
         * @param clampedY whether the vertical scroll was clamped
         */
        fun onOverScrolled(scrollView: ScrollView?, deltaX: Int, deltaY: Int, clampedX: Boolean, clampedY: Boolean)
    }

    /** Flag of whether scrolling view allow touches or not.  */
    var allowTouches = true
    private var mOnOverScrolledListener: OnOverScrolledListener? = null
    private var mOverScrollByDeltaX = 0
    private var mOverScrollByDeltaY = 0
    override fun overScrollBy(deltaX: Int,
            deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        // onOverScrolled does not receive the scroll deltas, so they are stored here for the
        // listener to read afterwards.
        mOverScrollByDeltaX = deltaX
        mOverScrollByDeltaY = deltaY
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Super runs first so the new scroll position is applied before the listener is told.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // The listener fires only when the position was clamped at a scroll edge, and gets the
        // deltas from the most recent overScrollBy call.
        if (clampedX || clampedY) {
            if (mOnOverScrolledListener != null) {
                mOnOverScrolledListener!!.onOverScrolled(this, mOverScrollByDeltaX, mOverScrollByDeltaY, clampedX, clampedY)
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed, so this view does not scroll on touch while
        // touches are disallowed.
        return if (!allowTouches) {
            false
        } else super.onTouchEvent(ev)
    }

    /**
     * Listener notified when the scrolling view is over scrolled and the
     * scroll position was clamped.
     */
    var onOverScrolledListener: OnOverScrolledListener?
        get() = mOnOverScrolledListener
        set(listener) {
            mOnOverScrolledListener = listener
        }
}
