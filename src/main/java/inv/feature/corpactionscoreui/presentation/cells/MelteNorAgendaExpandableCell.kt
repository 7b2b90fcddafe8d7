/*
 * Shows the agenda as an expandable field and, on expand or collapse, sets the owning CellGroup's
 * animated flag. The group arrives through setParent, which may be called only once until refresh
 * clears it. The listener set in bind2 reads the parent at event time and is removed in
 * onViewRecycled.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import androidx.annotation.LayoutRes
import ui.binding3.ExpandableFieldsBinding
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.melrano.investor.R

internal class MelteNorAgendaExpandableCell :
    BindableItem<ExpandableFieldsBinding>(0),
    ParentAware {

    private var parent: CellGroup? = null

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.corp_action_agenda_expandable_view
    }

    override fun createBinding(rootView: View): ExpandableFieldsBinding {
        return ExpandableFieldsBinding(
            rootView as DesignExpandableField,
            rootView
        )
    }

    override fun onViewRecycled(binding: ExpandableFieldsBinding) {
        binding.expandableFieldA.setExpandableStateListener(null)
    }

    override fun refresh() {
        parent = null
    }

    override fun setParent(group: CellGroup) {
        // check throws IllegalStateException when a parent is already set, so refresh must run
        // before the cell is attached to another group.
        check(parent == null)
        parent = group
    }

    override fun bind2(binding: ExpandableFieldsBinding, position: Int) {
        with(binding.expandableFieldA) {
            setTitleText(resources.getString(R.string.corp_action_agenda_title))

            setExpandableStateListener { isExpand ->
                this@MelteNorAgendaExpandableCell.parent?.animated = isExpand
            }
            // The listener is kept when the view detaches; it is removed only when the view is
            // recycled.
            clearListenerOnDetach = false
        }
    }
}
