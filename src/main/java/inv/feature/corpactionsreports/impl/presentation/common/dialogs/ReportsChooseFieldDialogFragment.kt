/*
 * Shows a bottom sheet with an optional title and a vertical list built from items that subclasses
 * supply. When the view is created, each item from getItems becomes a SelectableFieldCell filled
 * from the subclass's name, indent, description and selection getters. The whole list is then
 * handed to a CellAdapter in one call. Cell clicks pass through the FragmentActionHandler
 * decorator rather than through per-item listeners.
 */
package inv.feature.corpactionsreports.impl.presentation.common.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.FragmentActionHandler
import feature.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.corpactionsreports.impl.databinding.ReportsChooseFieldBottomSheetBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.cell.SelectableFieldCell
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import app.ui.scroll.RecyclerViewHelper
import app.clicks2.ViewBindingDelegate

internal abstract class ReportsChooseFieldDialogFragment<T : Any> :
    BaseBottomSheetDialogScopeFragment(R.layout.reports_choose_field_bottom_sheet), DependencyProvider {

    final override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)

    private val binding by ViewBindingDelegate(ReportsChooseFieldBottomSheetBinding::bind)

    /**
     * Built with the fragment rather than the view, so the adapter and its decorator persist
     * across view recreation and are reattached to each new RecyclerView.
     */
    private val fieldAdapter = CellAdapter().also { it.addDecorator(FragmentActionHandler(this, 0)) }

    abstract fun getItems(): List<T>

    /**
     * Selection is shown by the cell's right chevron; by default no item is marked.
     */
    open fun isItemSelected(item: T): Boolean = false

    abstract fun getItemName(item: T): String

    open fun getItemIndent(item: T): Int = 0

    abstract fun getItemDescription(item: T): String

    abstract fun getTitleText(): String

    abstract fun getSubtitleText(): String

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.apply {
            text = getTitleText()
            // A blank title hides the header instead of leaving an empty line.
            isVisible = getTitleText().isNotBlank()
        }

        binding.rvItems.run {
            RecyclerViewHelper.attachScrollListener(this)
            layoutManager = LinearLayoutManager(this@ReportsChooseFieldDialogFragment.context)

            adapter = fieldAdapter
        }

        // Fetched once so the last() check below compares against the same list that is being
        // mapped.
        val items = getItems()
        fieldAdapter.updateSections(
            items.map {
                // Every cell except the last gets a divider; the check uses equals, so any item
                // equal to the last one also loses it, and an empty list never calls last().
                SelectableFieldCell(
                    title = getItemName(it),
                    iconRes = getItemIndent(it),
                    fieldId = getItemDescription(it),
                    isRightChevronVisible = isItemSelected(it),
                    isDividerVisible = (it != items.last())
                )
            },
            true
        )
    }
}
