package briritia.account.delegate

import androidx.viewpager2.widget.ViewPager2
import inv.feature.briritia.impl.presentation.delegate.account.AccountViewDelegate

/**
 * Пролистанная страница счетов выбирает свой договор (и счет в нем, если он еще не выбран)
 */
class AccountPageChangeCallback(
    private val delegate: AccountViewDelegate
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        delegate.accountsDelegate.selectAgreement(position, true)
        delegate.refreshCurrentPage()
    }
}
