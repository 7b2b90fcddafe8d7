/*
 * Shows a bottom sheet that lists agreement amounts and explains why they are withheld. The texts
 * depend on the account type and item types in the screen arguments. On first creation it logs a
 * show event. When the view is created, it fills a CellAdapter with one row per item and picks the
 * description text. The list and description are only built once the view exists, because both
 * read the binding.
 */
package inv.feature.nontrade.impl.presentation.dialog.agreementdetail

import details.AgreementDetailVO
import android.os.Bundle
import android.view.View
import app.di.module.DiModule
import app.feature.FormatSettings
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.briritia.api.presentation.model.AgreementDetailInfo
import inv.feature.nontrade.impl.databinding.DialogAgreementDetailBinding
import inv.feature.nontrade.impl.presentation.dialog.agreementdetail.cell.AgreementDetailCell
import inv.feature.nontrade.impl.presentation.navigation.AgreementDetailDialogScreen
import inv.library.analytics.api.domain.logEvent
import inv.requkler.CellAdapter
import featurescope.NonTradeScope
import ru.melrano.investor.R
import scope.injectUnsafe
import app.clicks2.ClickListeners.setThrottledClickListener as clicksForHub
import app.clicks2.ViewBindingDelegate
import withdrawal.WithdrawalAnalytics

class AgreementDetailDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.dialog_agreement_detail),
    FormatSettings {

    /**
     * The dialog's scope is built from NonTradeScope, which is where the analytics object injected
     * below is resolved.
     */
    override val dependencies: List<DiModule> = listOf(NonTradeScope)

    override fun getShowCurrency(): Boolean? = null
    /**
     * Of the FormatSettings values, only grouping is pinned (off); the others return null instead
     * of a fixed value.
     */
    override fun isGroupingUsed(): Boolean = false
    override fun getTrimZeros(): Boolean? = null
    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null

    private val binding by ViewBindingDelegate { contentView: View ->
        DialogAgreementDetailBinding.bind(contentView)
    }

    private val dialogData: AgreementDetailDialogScreen by dialogData()

    private val adapter = CellAdapter()

    private val analytics: WithdrawalAnalytics by injectUnsafe()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment is being recreated, for example after rotation, so
        // the show event is logged once per real opening.
        if (savedInstanceState == null) analytics.tracker.logEvent(ANALYTICS_SHOW, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogDetailList.adapter = adapter
        // Only the two transfer constants get their own text; any other account type string falls
        // back to the generic description.
        binding.dialogDetailDescription.text = when (dialogData.data.accountType) {
            ACCOUNT_FROM -> getString(R.string.briritia_dialog_transfer_why_this_withdraw_description)
            ACCOUNT_TO -> getString(R.string.briritia_dialog_transfer_from_account_why_this_withdraw_description)
            else -> getString(R.string.briritia_dialog_why_this_withdraw_description)
        }
        // valueOf throws IllegalArgumentException for a typeCode that is not an enum name.
        // Dividers separate rows: with 3 items, indices 0 and 1 get one and index 2, the
        // lastIndex, does not.
        adapter.updateSections(
            sections = dialogData.data.items.mapIndexed { index, element ->
                AgreementDetailCell(
                    item = AgreementDetailVO(
                        leftText = when (AgreementDetailInfo.AgreementDetailInfoType.valueOf(element.typeCode)) {
                            AgreementDetailInfo.AgreementDetailInfoType.IN_PROCESS -> getString(R.string.briritia_dialog_in_process_money)
                            // The sum is put into the localized template on the left and also
                            // shown as-is on the right.
                            AgreementDetailInfo.AgreementDetailInfoType.ITEM -> String.format(
                                getString(R.string.briritia_dialog_will_be_available_money), element.sum
                            )
                            else -> when (dialogData.data.accountType) {
                                ACCOUNT_FROM -> getString(R.string.briritia_dialog_transfer_available_money)
                                ACCOUNT_TO -> getString(R.string.briritia_dialog_transfer_account_to_available_money)
                                else -> getString(R.string.briritia_dialog_available_money)
                            }
                        },
                        rightText = element.sum,
                        dividerVisible = index != dialogData.data.items.lastIndex
                    )
                )
            },
            true
        )
        // The aliased throttled listener limits rapid repeated taps before it dismisses.
        clicksForHub({ dismiss() }, binding.dialogDetailButton)
    }

    companion object {
        /**
         * The account type values are compared exactly, including case.
         */
        private const val ACCOUNT_TO = "TRANSFER_ACCOUNT_TO"
        private const val ACCOUNT_FROM = "TRANSFER_ACCOUNT_FROM"
        private const val ANALYTICS_SHOW = "WithdrawalFunds DetailAccount Show"
    }
}
