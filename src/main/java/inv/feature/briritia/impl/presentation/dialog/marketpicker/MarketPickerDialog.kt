/*
 * Shows a bottom sheet of markets grouped under headers and hands the chosen market back to the
 * parent fragment. The screen arguments, read once from the "convey_dialog" parcelable, supply the
 * agreement info passed to the view model's loadMarketsList. The view model's items become one
 * headered section per market with a cell per balance, and its state drives the description text.
 * Clicking a market cell posts a fragment result keyed by agreement type name and then navigates
 * back. The description link can instead open an external agreement page.
 */
package inv.feature.briritia.impl.presentation.dialog.marketpicker

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import databinding.DialogSelectMarketBinding
import dependency.DependencyProvider
import featurescope.NonTradeScope
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.briritia.impl.presentation.cell.MarketHeaderCell
import inv.feature.briritia.impl.presentation.cell.MarketPickerCell
import inv.feature.briritia.impl.presentation.navigation.MarketPickerDialogScreen
import inv.requkler.CellAdapter
import app.ui.scroll.setLinkText
import chart.data2.MarketPickerTitleVO
import inv.feature.nontrade.impl.presentation.dialog.marketpicker.model.MarketPickerTitleAction
import unnamed.CommonUtils2
import viewmodel.MarketPickerViewModel
import chart.data2.MarketProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.clicks2.ViewBindingDelegate

class MarketPickerDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_select_market),
    DependencyProvider {
    override val dependencies: List<NonTradeScope> = listOf(
        NonTradeScope
    )

    private val viewModel: MarketPickerViewModel by viewModel()

    // The binding is always created from the dialog's content view
    private val binding: DialogSelectMarketBinding by ViewBindingDelegate { _: View ->
        DialogSelectMarketBinding.bind(requireNotNull(getContentView()))
    }
    /**
     * Throws if the arguments lack the screen parcelable, and is read lazily so it is resolved
     * only once the arguments are attached.
     */
    private val dialogData: MarketPickerDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", MarketPickerDialogScreen::class.java)
        )
    }

    private val navHelper: CellAdapter = CellAdapter().also {
        it.clickListener = object : ItemClickListener {
            override fun onItemClick(
                bindableItem: BindableItem<*>,
                view: View?,
                payload: Any?
            ) {
                // Only cells implementing MarketProvider carry a market, so clicks on headers and
                // other cells are ignored.
                if (bindableItem !is MarketProvider) return
                // The key appends the agreement type name, so the parent must listen on the same
                // concatenation: for example, type name X gives the key "market_picker_dialogX".
                val resultKey = "market_picker_dialog" +
                    dialogData.marketPickerInfo.agreementTypeName
                val result = bundleOf(
                    "selected_market_type" to bindableItem.getMarket().name
                )
                parentFragmentManager.setFragmentResult(resultKey, result)
                // Closes the dialog through the nearest router found among the parent fragments,
                // after the result has been posted.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@MarketPickerDialog))
            }
        }
    }

    /**
     * Opens the agreement's management page in an external app. If no app handles the link, the
     * exception is swallowed and nothing happens.
     */
    private val onEditPageClick: () -> Unit = {
        try {
            val url =
                "https://online.bank.example/CSAFront/service.do?srvUrl=%2Fsbtsbol%2Fprivate%2Fbrokerage%23%2Fmanagement%2Fcontract%3FagreementId%3D" +
                        dialogData.marketPickerInfo.agreementNumber
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.marketsRecycler.adapter = navHelper

        viewModel.state.observe(viewLifecycleOwner) { state ->
            with(binding) {
                // The description is shown only when the state carries a title string resource.
                descriptionText.isVisible = state.title != null
                state.title?.let { titleStringId ->
                    val clickAction = when (state.action) {
                        MarketPickerTitleAction.NONE -> {
                            descriptionText.setText(getString(titleStringId))
                            null
                        }

                        MarketPickerTitleAction.OPEN_EDIT_PAGE -> onEditPageClick
                    }
                    descriptionText.setLinkText(
                        textId = titleStringId,
                        linkColor = ThemeAttrs.resolveColor(R.attr.ds_colorBrand, requireContext()),
                        isLinkBold = false,
                        clickAction = { clickAction?.invoke() }
                    )
                }
            }
        }

        // Each market item becomes one section holding its header cell plus one MarketPickerCell
        // per balance, tagged with that market's type.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            navHelper.updateSections(
                list.map { item ->
                    HeaderedItemList().also {
                        it.setHeader(MarketHeaderCell(item))
                        it.replaceItems(item.balances.map { balance ->
                            MarketPickerCell(
                                item = balance,
                                marketType = item.marketType,
                            )
                        })
                    }
                },
                true
            )
        }

        // Starts loading for the agreement from the arguments once both observers are registered.
        viewModel.loadMarketsList(dialogData.marketPickerInfo)
    }
}
