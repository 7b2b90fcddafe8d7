package inv.design.view.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible

/**
 * The rows a trade completion adds under the status card: the traded amount, the failure text and
 * the tech collection block with its separator. They start hidden; the completion screen shows
 * them. contentScroll is the status layout's own motion layout. The non-trade result adds two
 * inline title and value rows.
 */
class OperationStatusContent(layout: OperationStatusLayout) {
    val amountValue = TextView(layout.context)
    val amountContainer = LinearLayout(layout.context).apply {
        orientation = LinearLayout.HORIZONTAL
        isVisible = false
        addView(amountValue)
    }
    val infoFailed = TextView(layout.context).apply { isVisible = false }
    val qualeNoSeparator = View(layout.context).apply { isVisible = false }
    val qualeNoContainer = FrameLayout(layout.context)
    val qualeNoBlock = LinearLayout(layout.context).apply {
        orientation = LinearLayout.VERTICAL
        isVisible = false
        addView(qualeNoSeparator)
        addView(qualeNoContainer)
    }
    val contentScroll: MotionLayout = layout.binding.layout

    // The inline bottom rows of a non-trade result: a title with its value beside it, hidden until
    // the result screen fills them.
    val bottomInlineTitle1 = TextView(layout.context)
    val bottomInlineSubtitle1 = TextView(layout.context)
    val bottomInlineRow1 = inlineRow(layout, bottomInlineTitle1, bottomInlineSubtitle1)
    val bottomInlineTitle2 = TextView(layout.context)
    val bottomInlineSubtitle2 = TextView(layout.context)
    val bottomInlineRow2 = inlineRow(layout, bottomInlineTitle2, bottomInlineSubtitle2)

    init {
        layout.binding.bottomViewContainer.addView(amountContainer)
        layout.binding.bottomViewContainer.addView(infoFailed)
        layout.binding.bottomViewContainer.addView(qualeNoBlock)
        layout.binding.bottomViewContainer.addView(bottomInlineRow1)
        layout.binding.bottomViewContainer.addView(bottomInlineRow2)
    }

    private fun inlineRow(layout: OperationStatusLayout, title: TextView, subtitle: TextView) =
        LinearLayout(layout.context).apply {
            orientation = LinearLayout.HORIZONTAL
            isVisible = false
            addView(title, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(subtitle)
        }
}
