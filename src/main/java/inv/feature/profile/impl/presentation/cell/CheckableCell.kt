/*
 * Shows a read-only row in the account market list as a checkable field with a title, a subtitle,
 * a check state, an enabled state and an optional divider. It has no check listener, so the state
 * comes entirely from the constructor values.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding6.CheckableSingleBinding
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R

internal class CheckableCell(
    private val title: String,
    private val subtitle: String,
    private val isCellChecked: Boolean,
    private val isCellDisabled: Boolean,
    private val isDividerVisible: Boolean,
) : BindableItem<CheckableSingleBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_market_item

    override fun createBinding(view: View): CheckableSingleBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return CheckableSingleBinding(view as DesignCheckableField)
    }

    override fun bind2(
        viewBinding: CheckableSingleBinding,
        position: Int,
    ) {
        viewBinding.checkable.apply {
            setTitleText(this@CheckableCell.title)
            setSubtitleText(this@CheckableCell.subtitle)
            // The field is disabled while setCheck runs, and its final enabled state is then taken
            // from isCellDisabled.
            setEnable(false)
            setCheck(isCellChecked)
            setEnable(!isCellDisabled)
            setDividerVisibility(if (isDividerVisible) View.VISIBLE else View.GONE)
        }
    }
}
