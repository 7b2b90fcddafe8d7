/*
 * Builds the oferta participation screen. A header cell is made at once from the screen arguments,
 * then the account section follows the view model's accountCells results. Success pushes an
 * account cell, and loading pushes a shimmer cell. Failure hides the account sections and shows an
 * error layout whose refresh button asks the view model to load again, with the outcome arriving
 * through the same observer.
 */
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View
import app.bundle.BundleCompat
import app.cells.HeaderedItemList
import formatting.IpoFormatter
import inv.coreui.fragment.FragmentDelegate
import inv.feature.feed.composite.impl.presentation.FeedCellListener
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaAccountCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaAccountShimmerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaCompanyCell
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import java.util.Currency
import ipo.trade.state.IpoTradeOfertaAccountCellViewState
import app.money2.Money2
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack

internal class IpoTradeOfertaAccountSectionFragmentDelegate(
    fragment: IpoTradeOfertaParticipationFragment,
    private val cellAdapter: HeaderedItemList,
) : FragmentDelegate<IpoTradeOfertaParticipationFragment>(fragment) {

    internal val viewModel by viewModel<IpoTradeOfertaViewModel>()

    /**
     * Read lazily from the fragment arguments, so it must not be touched before arguments are set.
     * requireNotNull throws if the "convey_screen" parcelable is missing. The NONE mode skips
     * locking, so access is expected from one thread.
     */
    private val screen: IpoTradeOfertaScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(fragment.requireArguments(), "convey_screen", IpoTradeOfertaScreen::class.java)
        )
    }

    init {
        // Registered in init, so the decorator is attached once per delegate before any header or
        // cell is pushed.
        cellAdapter.addDecorator(FeedCellListener(this, 3))
    }

    override fun onViewCreated(view: View) = with(fragment) {
        binding.stateLayout.subtitleView.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }
        // Built only from the arguments, so the header shows before any loading finishes. A null
        // logoUrl becomes an empty string. Currency.getInstance throws for an unknown currency
        // code.
        val initialState = IpoTradeOfertaCompanyCell(
            logoUrl = screen.details.logoUrl.orEmpty(),
            title = screen.details.name,
            subtitle = screen.details.ticker,
            IpoFormatter.formatMoney(Money2(screen.details.price, Currency.getInstance(screen.details.currencyCode))),
        )
        cellAdapter.setHeader(initialState)

        // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added when
        // the view is recreated.
        viewModel.accountCells.observe(viewLifecycleOwner) { state ->
            if (state.isSuccess) {
                // The cast assumes every successful value is an account cell state; any other type
                // would throw here.
                val accountState = state.value as IpoTradeOfertaAccountCellViewState
                binding.stateLayout.contentLayout.visibility = View.GONE
                setSectionsVisible(true)
                cellAdapter.push(
                    IpoTradeOfertaAccountCell(accountState.accounts, accountState.currentItemIndex)
                )
            }
            // The success, failure and loading checks are separate ifs rather than a when, so each
            // emission is tested against all three in this order.
            val value = state.value
            if (value is LoadResult.Failure) {
                setSectionsVisible(false)
                binding.stateLayout.contentLayout.visibility = View.VISIBLE
                binding.stateLayout.titleView.apply {
                    setButtonVisibility(View.GONE)
                    setTitleText(resources.getString(R.string.ipo_trade_oferta_nothing_loaded))
                    setSubtitleText(resources.getString(R.string.ipo_trade_oferta_try_refresh))
                    setIllustrationImage(ru.melrano.investor.R.drawable.ds_ill_256_not_found)
                }
                binding.stateLayout.imageView.apply {
                    text = this.resources.getString(R.string.ipo_trade_oferta_refresh_button)
                    setOnClickListener {
                        // Reloads with the same details from the arguments; the new loading and
                        // result states return through accountCells.
                        viewModel.loadParticipationInfo(screen.details)
                    }
                }
            }
            if (value is LoadResult.Loading) {
                binding.stateLayout.contentLayout.visibility = View.GONE
                setSectionsVisible(true)
                cellAdapter.push(IpoTradeOfertaAccountShimmerCell())
            }
        }
    }

    /**
     * Shows or hides the four account views together, while callers toggle the error content
     * layout on their own.
     */
    private fun setSectionsVisible(isVisible: Boolean) = with(fragment) {
        binding.accountsList.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.accountsHeader.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.accountsFooter.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.accountsPlaceholder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
