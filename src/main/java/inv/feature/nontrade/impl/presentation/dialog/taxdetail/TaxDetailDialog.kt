/*
 * Bottom-sheet dialog that binds its layout and logs an analytics event when its view is shown. It
 * gets its dependencies from the non-trade scope and resolves the withdrawal analytics lazily from
 * that scope. As FormatSettings it turns grouping off and returns null for every other setting.
 */
package inv.feature.nontrade.impl.presentation.dialog.taxdetail

import android.os.Bundle
import android.view.View
import featurescope.NonTradeScope
import feature.DependencyProvider
import app.feature.FormatSettings
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import viewtools.viewBinding
import inv.feature.nontrade.impl.databinding.DialogNontradeTaxDetailBinding
import inv.library.analytics.api.domain.logEvent
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import ru.melrano.investor.R
import withdrawal.WithdrawalAnalytics

internal class TaxDetailDialog : BaseBottomSheetDialogScopeFragment(
    R.layout.dialog_briritia_tax_detail
), DependencyProvider, FormatSettings {

    override val dependencies = listOf(NonTradeScope)

    /**
     * Without synchronisation, the analytics object is first resolved on the thread that calls
     * onViewCreated.
     */
    private val analyticsHelper = lazy<WithdrawalAnalytics>(LazyThreadSafetyMode.NONE) {
        scope.get<WithdrawalAnalytics>(WithdrawalAnalytics::class, null, null)
    }

    private val binding: DialogNontradeTaxDetailBinding by viewBinding(DialogNontradeTaxDetailBinding::bind)

    /**
     * Null here and in the other nullable getters leaves those format settings unspecified.
     */
    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null
    /**
     * FragmentInsetsListener reads this as fitsSystemWindows: the dialog's window does not fit
     * the system bars. The null getters keep the default bar colours and light-bar flags.
     */
    override fun isGroupingUsed(): Boolean = false
    override fun getTrimZeros(): Boolean? = null
    override fun getShowCurrency(): Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged every time the view is created, so a recreated view logs it again.
        analyticsHelper.value.tracker.logEvent("WithdrawalFunds WhereMoneyCome Show", null)
    }

}
