/*
 * Bottom sheet that lists the gift promotions passed in its navigation arguments, plus an optional
 * row for selling the asset itself. Picking a promotion logs a click, dismisses the sheet and
 * navigates forward to the gift-sale screen for that type. Picking the asset row sends the
 * instrument id to the parent fragment manager as a fragment result. The arguments, analytics
 * tracker and converter are all resolved lazily on first use.
 */
package inv.feature.promotions.impl.presentation.dialog

import android.os.Bundle
import android.view.View
import promotions.PromotionEventTracker
import androidx.core.os.bundleOf
import app.promotion.ui.PromotionBlock
import app.bundle.BundleCompat
import app.cells.BindableItem
import app.cells.ItemClickListener
import common.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.promotions.api.presentation.model.AssetSellAvailableState
import inv.feature.promotions.api.presentation.navigation.ChooseAssetNavDialog
import inv.feature.promotions.api.presentation.navigation.SellGiftScreen
import inv.feature.promotions.impl.databinding.DialogChooseAssetBinding
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.cell.ItemChooseAssetCell
import inv.requkler.CellAdapter
import app.details.items.PromotionForChoiceConverter
import app.di.module.DiModule
import ru.melrano.investor.R
import app.currency3.UiHelpers
import unnamed.CommonUtils2
import app.clicks2.ViewBindingDelegate
import mappers.GetSelectionQuery

internal class SaleTypeChoiceDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_choose_asset),
    DependencyProvider {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so this lazy value and the others below
     * must only be read on the main thread.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PromotionEventTracker>(PromotionEventTracker::class, null, null)
    }
    private val promotionMapper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PromotionForChoiceConverter>(PromotionForChoiceConverter::class, null, null)
    }

    /**
     * Fails with an exception if the arguments are absent or hold no ChooseAssetNavDialog under
     * "convey_dialog".
     */
    private val navDialogLazy by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_dialog",
                ChooseAssetNavDialog::class.java,
            ),
        )
    }

    override val dependencies: List<DiModule> = listOf(PromotionsFeatureImpl)

    private val navDialog: ChooseAssetNavDialog
        get() = navDialogLazy

    /**
     * The binding is built from contentView, so reading it before that view exists throws.
     */
    private val binding by ViewBindingDelegate { DialogChooseAssetBinding.bind(checkNotNull(contentView)) }

    override fun onViewCreated(
        view: View,
        ss: Bundle?,
    ) {
        super.onViewCreated(view, ss)

        val content = binding
        val recyclerView = content.choiceList

        recyclerView.adapter = CellAdapter().apply {
            clickListener = object : ItemClickListener {
                override fun onItemClick(
                    item: BindableItem<*>,
                    view: View?,
                    pos: Any?,
                ) {
                    // Clicks on any other cell type, and on other PromotionBlock kinds, are
                    // ignored.
                    when (item) {
                        is ItemChooseAssetCell -> {
                            when (item.item) {
                                is PromotionBlock.PromotionItem -> {
                                    openSellGift(item.item.type)
                                }

                                is PromotionBlock.PromotionOldItem -> {
                                    openSellGift(item.item.type)
                                }

                                is PromotionBlock.AssetPromotion -> {
                                    UiHelpers.canPopBack(this@SaleTypeChoiceDialog)
                                    // The parent receives this under
                                    // "ChooseAssetDialogRequestKey"; only a listener registered
                                    // for that key sees the instrument id.
                                    val args = bundleOf("instrumentId" to navDialog.instrumentId)
                                    parentFragmentManager.setFragmentResult(
                                        "ChooseAssetDialogRequestKey",
                                        args,
                                    )
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }

            val data = buildList<PromotionBlock> {
                addAll(promotionMapper.convertAll(navDialog.promotions))
                // The asset row is appended after all promotions only in these two states. Its
                // flag is true only for short trade: AVAILABLE gives false, and
                // AVAILABLE_FOR_SHORT_TRADE gives true.
                if (navDialog.assetSellAvailableState == AssetSellAvailableState.AVAILABLE ||
                    navDialog.assetSellAvailableState == AssetSellAvailableState.AVAILABLE_FOR_SHORT_TRADE
                ) {
                    add(
                        PromotionBlock.AssetPromotion(
                            navDialog.assetSellAvailableState == AssetSellAvailableState.AVAILABLE_FOR_SHORT_TRADE,
                        ),
                    )
                }
            }
            // The second argument is true for every row except the last. For example, three rows
            // give true, true, false.
            val newList = data.mapIndexed { index, item ->
                ItemChooseAssetCell(item, index != data.lastIndex)
            }
            updateSections(newList, true)
        }

        // Reports that the sheet was shown, with all promotion types joined by commas, for example
        // "a,b". An empty promotion list yields an empty string.
        analytics.onGiftSaleInstrumentChoiceShow(
            navDialog.promotions.joinToString(",") { it.type },
            navDialog.ticker,
            navDialog.isin,
        )
    }

    /**
     * The click is logged before the sheet is dismissed. Navigation then goes through the router
     * found among the parent fragments, with the chosen type and the instrument's ticker and isin.
     */
    private fun openSellGift(type: String) {
        analytics.onGiftSaleInstrumentChoiceClick(
            type,
            navDialog.ticker,
            navDialog.isin,
        )
        dismiss()

        val router = CommonUtils2.findConveyRouterInParents(this)
        CommonUtils2.navigateForward(
            router,
            SellGiftScreen(
                type,
                ticker = navDialog.ticker,
                isin = navDialog.isin,
            ),
        )
    }
}
