/*
 * Builds the order book's error block in code: a vertical, centred column holding a title, a
 * description and a retry button, with all texts taken from resources. The button starts hidden,
 * and setType is the one switch that shows it. Callers reach the button through refreshButton to
 * attach the retry action.
 */
package ru.melrano.sberinvestor.market.view.depth

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ru.melrano.investor.R

/**
 * The order book's error block: a title, a description and, for [StateType.ERROR_TRY_REFRESH],
 * a retry button.
 */
class DepthErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    enum class StateType {
        ERROR,
        ERROR_TRY_REFRESH,
    }

    private val title = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.depth_error_title)
    }

    private val description = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.depth_error_description)
    }

    val refreshButton: Button = Button(context).apply {
        setText(R.string.core_retry)
        // Hidden until setType gets ERROR_TRY_REFRESH, so a plain ERROR never offers a retry.
        isVisible = false
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(title)
        addView(description)
        // The button keeps its own width and is centred across the column instead of being
        // stretched.
        addView(refreshButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
    }

    /** Shows the retry button only where the order book can be reloaded. */
    fun setType(type: StateType) {
        refreshButton.isVisible = type == StateType.ERROR_TRY_REFRESH
    }
}
