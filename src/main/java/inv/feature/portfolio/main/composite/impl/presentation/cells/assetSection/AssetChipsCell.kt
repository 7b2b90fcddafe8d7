/*
 * Renders a row of selectable chips next to a sort button for the asset section. The chip list,
 * the check callback and the sort action come in through the constructor and are wired once in
 * createBinding, while the layout supplies the views. The sort container gets an accessibility
 * delegate so screen readers treat it as a button labelled with the sorting dialog title.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.viewbinding.ViewBindings
import app.binding5.ConstraintBinding
import app.ui.chip.ChipData
import app.ui.chip.TextCallback
import inv.feature.portfolio.coreui.cell.chipsPanel.HorizontalChipsPanel
import app.cells.BindableItem
import ru.melrano.investor.R

internal class AssetChipsCell(
    private val items: List<ChipData>,
    private val checkListener: TextCallback,
    private val onSortClick: () -> Unit
) : BindableItem<ConstraintBinding>(0) {

    override fun bind2(viewBinding: ConstraintBinding, position: Int) {
    }

    /**
     * Chips, the check listener and the sort click are applied only when the view is created.
     * bind2 leaves them as they are.
     */
    override fun createBinding(view: View): ConstraintBinding {
        // Each lookup throws with the resource name when the child is absent from the inflated
        // layout, so a layout change fails here rather than later on a null.
        val chips = ViewBindings.findChildViewById<HorizontalChipsPanel>(view, R.id.asset_chips)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.asset_chips)
            )
        val sort = ViewBindings.findChildViewById<FrameLayout>(view, R.id.asset_chips_sort)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.asset_chips_sort)
            )

        val binding = ConstraintBinding(view as ConstraintLayout, chips, sort)
        chips.addChips(items)
        chips.setCheckListener(checkListener)
        sort.setOnClickListener { onSortClick() }
        ViewCompat.setAccessibilityDelegate(sort, ChipsAccessibilityDelegate())
        return binding
    }

    override fun getLayoutRes() = R.layout.assets_chips_cell

    private class ChipsAccessibilityDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Reporting Button as the class name and the dialog title as the description lets
            // accessibility services present the sort container as a labelled button rather than a
            // plain layout.
            info.className = Button::class.java.canonicalName
            info.contentDescription = host.context.getString(R.string.asset_sorting_dialog_title)
        }
    }
}
