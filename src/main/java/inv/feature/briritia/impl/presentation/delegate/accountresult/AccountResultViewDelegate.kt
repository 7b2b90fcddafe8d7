/*
 * Binds an account summary to three title-value rows inside a group. The group is shown or hidden
 * once, from the constructor flag. The amount row follows the money LiveData, and the account and
 * market rows follow the positions LiveData, both observed with the fragment as lifecycle owner.
 */
package inv.feature.briritia.impl.presentation.delegate.accountresult

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.view.SimpleTitleValueView
import inv.util.format.Money
import market.findMarketIdAll
import share.app.entity.AccountPositions

/**
 * Показывает счёт (название и номер договора), тип рынка и сумму
 * */
internal class AccountResultViewDelegate(
    fragment: BaseScopeFragment,
    private val hidden: Boolean,
    private val positionsLiveData: LiveData<AccountPositions>,
    private val moneyLiveData: LiveData<Money>,
    private val accountNameView: SimpleTitleValueView,
    private val marketTypeView: SimpleTitleValueView,
    private val amountView: SimpleTitleValueView,
    private val groupView: Group
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    override fun onViewCreated2(view: View) {
        groupView.visibility = if (hidden) View.GONE else View.VISIBLE

        moneyLiveData.observe(fragment) {
            amountView.setValue(it.format())
        }

        positionsLiveData.observe(fragment) {
            // Null emissions leave both rows unchanged.
            it?.let {
                val account = it.account

                // Shows the name alone when it equals the agreement number and otherwise joins
                // them with a space, so name A and number 123 give A 123.
                val agreementNumber = if (account.name == account.agreementNumber) {
                    account.name
                } else {
                    "${account.name} ${account.agreementNumber}"
                }
                accountNameView.setValue(agreementNumber)
                // The market type lookup yields a string resource id or null, and with null the
                // row is set to an empty string.
                marketTypeView.setValue(
                    account.marketType
                        .findMarketIdAll()
                        ?.let {
                            fragment.requireContext().getString(it)
                        } ?: ""
                )
            }
        }
    }
}
