/*
 * Renders report hints as rows between a fixed header and a button, rebuilding the rows on each
 * bind. Taps leave the cell as events: CLICK for the button, and CLICK_DELETE or CLICK_HINT
 * carrying the tapped hint as a one-element list.
 */
package inv.feature.corpactionsreports.impl.presentation.main.cell

import android.view.View
import app.cells.BindableItem
import app.ui.layout.LinearButtonBinding
import app.profile.hintfield.HintFieldLayout
import app.reports.model.ReportHint
import ru.melrano.investor.R

internal data class ReportDepoHintsCell(val hints: List<ReportHint>) : BindableItem<LinearButtonBinding>() {
    override fun getLayoutRes(): Int = R.layout.report_depo_hints_cell

    override fun bind2(viewBinding: LinearButtonBinding, position: Int) = with(viewBinding) {
        // Keep the first child (header) and the last child (button), replace the hints between them
        root.removeViews(1, root.childCount - 2)

        // Rows go in at index + 1. Three hints take indexes 1 to 3 and push the button to 4, which
        // the next removeViews then clears exactly.
        hints.forEachIndexed { index, reportHint ->
            HintFieldLayout(root.context).apply {
                setHint(reportHint.text.resolve(resources).toString())
                // The check uses equals, so any hint equal to the last one also loses its divider.
                // An empty list never reaches last().
                setDividerVisible(reportHint != hints.last())
                setOnIconCloseClickListener { dispatchEvent(CLICK_DELETE, listOf(reportHint)) }
                setOnHintClickListener { dispatchEvent(CLICK_HINT, listOf(reportHint)) }
            }.let { root.addView(it, index + 1) }
        }
        button.setOnClickListener { dispatchEvent(CLICK) }
    }

    override fun createBinding(view: View) = LinearButtonBinding.bind(view)

    companion object {
        const val CLICK = "CLICK"
        const val CLICK_DELETE = "CLICK_DELETE"
        const val CLICK_HINT = "CLICK_HINT"
    }
}
