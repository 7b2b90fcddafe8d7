/*
 * Makes the enclosing TextInputLayout count as part of this field for focus, visibility and
 * scrolling. The focused and global visible rects keep the edit text's own top and sides but take
 * the layout's bottom. A request to show a rectangle also asks the layout to show a band around
 * its bottom edge. The layout is found by walking up the parent chain on each call.
 */
package ru.pellalor.nova.components.view

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.common.ViewResourcesKt.dpToPx

class NovaTextInputEditText(context: Context, attrs: AttributeSet) :
    TextInputEditText(
        context,
        attrs,
        android.R.attr.editTextStyle
    ) {
    /**
     * Reused scratch rect shared by all three overrides, so no Rect is allocated per call.
     */
    private val layoutBounds = Rect()

    override fun getFocusedRect(r: Rect?) {
        super.getFocusedRect(r)
        // Extend the rect down to the bottom of the enclosing TextInputLayout
        r?.let { rect ->
            getTextInputLayout()?.let {
                it.getFocusedRect(layoutBounds)
                rect.bottom = layoutBounds.bottom
            }
        }
    }

    override fun getGlobalVisibleRect(r: Rect?, globalOffset: Point?): Boolean {
        // The return value comes from the edit text alone; only the rect's bottom is widened.
        val result = super.getGlobalVisibleRect(r, globalOffset)
        // Extend the rect down to the bottom of the enclosing TextInputLayout
        r?.let { rect ->
            getTextInputLayout()?.let {
                it.getGlobalVisibleRect(layoutBounds, globalOffset)
                rect.bottom = layoutBounds.bottom
            }
        }
        return result
    }

    override fun requestRectangleOnScreen(rectangle: Rect?): Boolean {
        val result = super.requestRectangleOnScreen(rectangle)
        // Also ask the enclosing TextInputLayout to bring its bottom area on screen
        val textInputLayout = getTextInputLayout()
        // The band spans 40dp above and below the layout's height, in the layout's own
        // coordinates. With height 200px and padding 100px, it runs from 100 to 300.
        val padding = dpToPx(40, context)
        // With no enclosing layout the rect becomes empty, and the safe call below skips the
        // request.
        layoutBounds.set(0, textInputLayout?.height?.minus(padding) ?: 0, textInputLayout?.right ?: 0, textInputLayout?.height?.plus(padding) ?: 0)
        textInputLayout?.requestRectangleOnScreen(layoutBounds, true)
        return result
    }

    private fun getTextInputLayout(): TextInputLayout? {
        var v: ViewParent? = parent
        // The walk stops at the first parent that is not a View, or at null, returning null when
        // no TextInputLayout was found.
        while (v is View) {
            if (v is TextInputLayout) {
                return v
            }
            v = v.parent
        }
        return null
    }
}
