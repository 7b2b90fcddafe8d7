/*
 * Renders one selectable account row with its title, an agreement-type subtitle carrying the
 * account number and an optional divider, and reports check changes through sendEvent with the
 * account. The list treats two cells as the same item only by full value and divider flag, but
 * lets them share layout when their account numbers match.
 */
package inv.feature.bpi.impl.presentation.cell

import accessibility.formatForContentDescription
import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import app.ui.binding5.CheckableFieldBinding
import inv.network.entity.agreement.Agreement.AgreementType
import bpi.application.AccountVo
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R

internal class AccountCell(
    private val account: AccountVo,
    private val showDivider: Boolean
) : BindingCell<ViewBinding>(0) {

    override val layoutId = R.layout.bpi_account_cell

    override fun createBinding(rootView: View): ViewBinding {
        return CheckableFieldBinding(rootView as DesignCheckableField)
    }

    /**
     * Any change to the account value or the divider flag makes this a different item, even for
     * the same account number.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (other !is AccountCell) return false
        return account == other.account && showDivider == other.showDivider
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        if (other !is AccountCell) return false
        return account.number == other.account.number
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as CheckableFieldBinding
        binding.field.setDividerVisibility(if (showDivider) View.VISIBLE else View.GONE)
        // Replaces any listener left from an earlier bind with a no-op before the checked state is
        // set, and the real listener is attached only afterwards.
        binding.field.setCheckChangeListener { _, _ -> }
        // IIS agreements use the IIS string and every other agreement type uses the brokerage
        // string; both take the account number as the format argument.
        binding.field.setSubtitleText(
            binding.field.context.getString(
                if (account.agreementType == AgreementType.IIS) R.string.bpi_account_iis else R.string.bpi_account_brokerage,
                account.number
            )
        )
        binding.field.setCheck(account.isChecked)
        binding.field.setCheckChangeListener { _, _ -> sendEvent(account) }
        binding.field.setTitleText(account.title)
        with (binding.field) {
            setTitleContentDescription(account.title)
            // Combines the number label resource with the number passed through
            // formatForContentDescription, separated by a colon.
            setSubtitleContentDescription("${resources.getString(R.string.bpi_account_number_content_desctiption)}: ${formatForContentDescription(account.number)}")
        }
    }
}
