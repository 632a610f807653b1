package com.wp.commonlib.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.wp.commonlib.R

/**
 * Makes views reachable with a remote or D-pad and shows which one has focus.
 */
object FocusViewManager {
    /**
     * The focused view is drawn a little larger.
     */
    fun setFocus(vararg views: View) {
        for (view in views) {
            view.isFocusable = true
            view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                val scale = if (hasFocus) 1.1f else 1f
                v.scaleX = scale
                v.scaleY = scale
            }
        }
    }

    /**
     * The focused view gets the focus colour as background; its own comes back when focus leaves.
     */
    fun setFocusWithLineBg(vararg views: View) {
        for (view in views) {
            view.isFocusable = true
            val background = view.background
            view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.focus_bg))
                } else {
                    v.background = background
                }
            }
        }
    }

    /**
     * The focused view gets a red outline; its own background comes back when focus leaves.
     */
    fun setFocusWithRedStroke(vararg views: View) {
        for (view in views) {
            view.isFocusable = true
            val background = view.background
            view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.shape_focus_red_stroke)
                } else {
                    v.background = background
                }
            }
        }
    }
}
