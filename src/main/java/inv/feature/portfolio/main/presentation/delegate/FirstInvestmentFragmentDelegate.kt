/*
 * Fills the first-investment section of the portfolio screen with three fixed cards and a bottom
 * spacer. onCreate gives the section its header and a click handler. That handler reports the
 * tapped card's type to analytics and opens its deep link. After the view is created, a collector
 * follows the FirstInvestmentViewModel state. An Idle state empties the section, and every other
 * state puts the cards back.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import app.portfolio.analytics.PortfolioAnalyticsListener
import android.net.Uri
import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.coreui.cell.HeaderCell
import inv.feature.portfolio.main.presentation.PortfolioFragment
import inv.feature.portfolio.main.presentation.cell.FirstInvestmentCell
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.pref.api.domain.model.FirstInvestmentCardType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import ru.melrano.investor.R
import common.result2.Result2
import app.currency3.UiHelpers

/**
 * Делегат управления контентом секции первых инвестиций.
 */
internal class FirstInvestmentFragmentDelegate(
    fragment: PortfolioFragment
) : FragmentDelegate<PortfolioFragment>(fragment) {

    /**
     * Resolved lazily against the fragment's view model store and this delegate's scope. The first
     * read happens when onViewCreated starts collecting.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            FirstInvestmentViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }

    private val analytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioAnalyticsListener>()
    }

    /**
     * Built once, on the first non-Idle state, and reused afterwards. Later emissions therefore
     * pass the same list instance to replaceWithDiff. Titles use getText so any styling in the
     * resources is kept, while deep links use getString because Uri.parse needs a plain string.
     */
    private val cells: List<BindableItem<*>> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            FirstInvestmentCell(
                R.drawable.ic_24_sber_funds,
                fragment.getText(R.string.sber_funds_title),
                fragment.getText(R.string.sber_funds_subtitle),
                Uri.parse(fragment.getString(R.string.sber_funds_deeplink)),
                FirstInvestmentCardType.ETF
            ),
            FirstInvestmentCell(
                R.drawable.ic_24_bonds_rubles,
                fragment.getText(R.string.bonds_rubles_title),
                fragment.getText(R.string.bonds_rubles_subtitle),
                Uri.parse(fragment.getString(R.string.bonds_rubles_deeplink)),
                FirstInvestmentCardType.BONDS
            ),
            FirstInvestmentCell(
                R.drawable.ic_24_div_stocks,
                fragment.getText(R.string.div_stocks_title),
                fragment.getText(R.string.div_stocks_subtitle),
                Uri.parse(fragment.getString(R.string.div_stocks_deeplink)),
                FirstInvestmentCardType.DIVIDEND_STOCKS
            ),
            SpaceCell(fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1)
        )
    }

    override fun onCreate() {
        // Removes whatever header the section already has before this delegate sets its own.
        section.clearHeader()
        section.setHeader(HeaderCell(fragment.getText(R.string.first_investment)))
        // Tapping the header or the spacer does nothing, because only FirstInvestmentCell items
        // are handled.
        section.listener = object : ItemClickListener {

            override fun onItemClick(item: BindableItem<*>, view: View?, payload: Any?) {
                if (item is FirstInvestmentCell) {
                    // The card type reported to analytics is the one stored in the cell, for
                    // example BONDS for the second card.
                    analytics.onFirstInvestmentCardClicked(item.cardType)
                    // The qualified this is needed because plain this inside the object expression
                    // is the ItemClickListener.
                    UiHelpers.openUri(this@FirstInvestmentFragmentDelegate.fragment, item.deepLink)
                }
            }
        }
    }

    override fun onViewCreated(view: View) {
        // Collection is bound to the view lifecycle, so it restarts each time the view is created
        // again.
        fragment.viewLifecycleScope.launch {
            viewModel.state.collect(FirstInvestmentStateCollector())
        }
    }

    /**
     * A getter rather than a stored field, so fragment.create is called with the same section type
     * on every access.
     */
    private val section: HeaderedItemList
        get() = fragment.create(PortfolioSectionType.FIRST_INVESTMENT)

    private inner class FirstInvestmentStateCollector : FlowCollector<Result2<Unit>> {

        override suspend fun emit(result: Result2<Unit>) {
            // Only Idle empties the section. Every other state shows the cards, for example a
            // loading state, a success or an error.
            val isIdle = result.value is Result2.Idle
            if (isIdle) {
                section.clear()
            }

            if (!isIdle) {
                section.replaceWithDiff(cells, true)
            }
        }
    }
}
