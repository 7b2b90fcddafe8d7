/*
 * Shows the result of a sent offer participation order. The arguments bundle yields an
 * IpoTradeOfertaResultScreen, which onViewCreated reads to fill the collapsing app bar, a list of
 * detail cells and a two-button footer. The screen is resolved lazily on first access, so it can
 * only be read once arguments are set. Money rows go through formatAmount, which uses the screen's
 * currency code; all other rows except the order type row go through createItemCell and its
 * defaults. Toolbar navigation, the first button and system back all call UiHelpers.openStack101,
 * while the second button calls openStack100.
 */
package inv.feature.ipo.trade.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import app.binding7.IpoTradeOfertaResultFragmentBinding
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeOfertaResultScreen
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaResultBannerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaResultHeaderCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaResultItemCell
import inv.requkler.CellAdapter
import java.math.BigDecimal
import java.util.Currency
import app.money2.Money
import app.money2.format
import app.currency3.UiHelpers
import ru.pellalor.nova.components.readonly.DesignButtonsField
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

/**
 * Фрагмент, содержашайй информацию об успешной отпраке заявки на участие в оферте
 * */
internal class IpoTradeOfertaResultFragment : BaseScopeFragment(R.layout.ipo_trade_oferta_result_fragment), DependencyProvider {

    /**
     * Exposes IpoTradeFeatureImpl through DependencyProvider, and the list holds only that one
     * entry.
     */
    override val dependencies: List<IpoTradeFeatureImpl> = listOf(IpoTradeFeatureImpl)

    private val binding by ViewBindingDelegate(IpoTradeOfertaResultFragmentBinding::bind)

    /**
     * Built lazily with no synchronization, so it is meant to be read only from the main thread.
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if the
     * bundle holds no parcelable of this type under "convey_screen".
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoTradeOfertaResultScreen::class.java)
        ) as IpoTradeOfertaResultScreen
    }

    /**
     * Held as a field, so one adapter lives as long as the fragment instance and is attached to
     * the RecyclerView of each view created in onViewCreated.
     */
    private val adapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both texts are built once here because each is used twice, for the collapsed toolbar and
        // for the expanded header.
        val statusText = resources.getString(R.string.ipo_trade_oferta_order_status, screen.statusName)
        val subtitleText = resources.getString(R.string.ipo_trade_oferta_company, screen.shortName)

        binding.appBarLayout.run {
            setToolbarTitleText(statusText)
            setToolbarSubtitleText(subtitleText)
            setNavigationClickListener { UiHelpers.openStack101(this@IpoTradeOfertaResultFragment) }
            setLogo(screen.logoUrl, screen.name)
            // A true stickerVisible shows the clock badge, and false falls back to the default
            // badge.
            setLogoBadge(if (screen.stickerVisible) BadgeType.CLOCK else BadgeType.DEFAULT)
            setCollapsingBadgeText("")
            setCollapsingTitleText(statusText)
            setCollapsingTopSubtitleText(subtitleText)
            setCollapsingBottomSubtitleText(resources.getString(R.string.ipo_trade_oferta_amount, screen.pieces))
            // Only the exact string "negative" selects the error background; any other status
            // type, null included, gives the neutral one.
            setBackgroundStyle(
                if (screen.statusType == "negative") DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_ERROR
                else DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                true
            )
            setCollapsingBadgeVisible(false)
        }

        binding.recyclerView.setDetachableAdapter(adapter)
        // The section list is rebuilt from the screen each time the view is created, and the order
        // of the add calls is the order of the rows on screen.
        adapter.replaceSections(buildList {
            add(IpoTradeOfertaResultHeaderCell(resources.getString(R.string.ipo_trade_oferta_details)))
            // Uses the screen description when it has text; a null or empty description falls back
            // to the generic order-sent string.
            add(IpoTradeOfertaResultBannerCell(screen.description.takeIf { !it.isNullOrEmpty() } ?: resources.getString(R.string.ipo_trade_oferta_order_sent)))
            // This row shows fixed string resources, not screen data, and is built directly with a
            // divider and no sub-caption, the same arguments createItemCell would pass.
            add(
                IpoTradeOfertaResultItemCell(
                    getString(R.string.ipo_trade_oferta_order_type),
                    getString(R.string.ipo_trade_oferta_secondary_placement),
                    null,
                    "",
                    true
                )
            )
            add(
                createItemCell(
                    getString(R.string.ipo_trade_oferta_sum),
                    formatAmount(screen.amount)
                )
            )
            // The quantity row puts pieces, as text, into a formatted string and is the only row
            // with a sub-caption, which says the total comes later.
            add(
                createItemCell(
                    getString(R.string.ipo_trade_oferta_quantity),
                    resources.getString(
                        R.string.ipo_trade_oferta_description_calculated_amount,
                        screen.pieces.toString()
                    ),
                    getString(R.string.ipo_trade_oferta_total_later)
                )
            )
            add(
                createItemCell(
                    getString(R.string.ipo_trade_result_field_commission),
                    formatAmount(screen.commission)
                )
            )
            add(
                createItemCell(
                    getString(R.string.ipo_trade_bottom_sheet_price),
                    formatAmount(screen.price)
                )
            )
            add(
                createItemCell(
                    getString(R.string.ipo_trade_bottom_sheet_order_date),
                    screen.date
                )
            )
            // The account row is last, so its divider is turned off.
            add(
                createItemCell(
                    getString(R.string.ipo_trade_oferta_account),
                    screen.account,
                    showDivider = false
                )
            )
        })

        binding.successButtons.run {
            setFirstButtonText(R.string.ipo_trade_oferta_done)
            setFirstButtonClickListener { v -> UiHelpers.openStack101(this@IpoTradeOfertaResultFragment) }
            setSecondButtonText(R.string.ipo_trade_oferta_to_portfolio)
            setSecondButtonClickListener { v -> UiHelpers.openStack100(this@IpoTradeOfertaResultFragment) }
        }

        // System back goes to the same openStack101 call as the navigation click and the first
        // button, so every exit except the second button behaves the same.
        UiHelpers.addBackCallback(requireActivity().onBackPressedDispatcher, this) { UiHelpers.openStack101(this@IpoTradeOfertaResultFragment) }
    }

    /**
     * Always passes null as the third cell argument, so callers give only title, caption and, if
     * needed, a sub-caption or divider flag.
     */
    private fun createItemCell(
        title: String,
        caption: String,
        subCaption: String = "",
        showDivider: Boolean = true,
    ): IpoTradeOfertaResultItemCell {
        return IpoTradeOfertaResultItemCell(title, caption, null, subCaption, showDivider)
    }

    private fun formatAmount(value: BigDecimal): String {
        // Currency.getInstance needs a valid ISO 4217 code such as "RUB" and throws
        // IllegalArgumentException for an unknown one. The text itself comes from the Money format
        // extension.
        return Money(value, Currency.getInstance(screen.currencyCode)).format()
    }


    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
