/*
 * Shows the result section of the offer participation screen by watching the fee state of the view
 * model and replacing the adapter's items each time that state changes. While the fee is loading,
 * placeholder rows are shown. On success, total and commission rows appear, with an optional
 * description and an optional warning banner. An empty fee clears the section. Item clicks go to
 * the fragment's onClick, and extra row data comes from the screen object read from the fragment
 * arguments.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.trade.impl.presentation.view.delegate

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.core.os.BundleCompat
import app.cells.BindableItem
import app.cells.HeaderedItemList
import app.cells.ItemClickListener
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaDescriptionCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaDividerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaInfoCell
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeResultFieldShimmerCell
import inv.feature.ipo.trade.impl.presentation.view.cell.LeftTextLength
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import app.money2.format
import app.result2.LoadResult
import ru.melrano.investor.R
import ipo.trade.state.IpoTradeOfertaFeeState
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Делегат секции результата оферты: итоговая сумма и комиссия.
 *
 * @param fragment фрагмент, делегатом которого является текущий класс.
 */
internal class IpoTradeOfertaResultSectionFragmentDelegate(
    fragment: IpoTradeOfertaParticipationFragment,
    private val adapter: HeaderedItemList
) : FragmentDelegate<IpoTradeOfertaParticipationFragment>(fragment) {

    /**
     * Resolved on first access from the fragment's own ViewModelStore and creation extras within
     * the delegate's Koin scope, with no qualifier or parameters. NONE means the lazy is not
     * synchronized, so the first read must not race between threads.
     */
    internal val viewModel: IpoTradeOfertaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this.fragment
        resolveViewModel(
            IpoTradeOfertaViewModel::class,
            owner.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    /**
     * Read from the "convey_screen" argument on first use, which happens only while a success
     * state is being built. requireArguments throws when the fragment has no arguments, and a
     * missing parcelable throws IllegalArgumentException.
     */
    private val screen: IpoTradeOfertaScreen by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelable(fragment.requireArguments(), "convey_screen", IpoTradeOfertaScreen::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    init {
        // Set in init, so the listener is in place before the first adapter update in
        // onViewCreated. The warning banner's action opens the top-up link.
        adapter.listener = ItemClickListener { item, _, _ -> this.fragment.onClick(item) }
    }

    override fun onViewCreated(view: View) {
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // adapter changes never outlive it.
        viewModel.feeState.observe(fragment.viewLifecycleOwner) {
            // Loading swaps the whole list for a divider and two shimmer rows. This check is
            // independent of the success branch below.
            if (it.value is LoadResult.Loading) {
                adapter.replaceItems(
                    listOf(
                        IpoTradeOfertaDividerCell(R.dimen.ds_margin_medium),
                        IpoTradeResultFieldShimmerCell(LeftTextLength.SMALL, true),
                        IpoTradeResultFieldShimmerCell(LeftTextLength.SMALL, false),
                    )
                )
            }

            if (it.isSuccess) {
                // Assumes every success value is an IpoTradeOfertaFeeState, and any other type
                // throws ClassCastException here.
                val fee = it.value as IpoTradeOfertaFeeState
                val cells = when (fee) {
                    is IpoTradeOfertaFeeState.FeeSuccess -> buildList<BindableItem<*>> {
                        add(IpoTradeOfertaDividerCell(R.dimen.ds_margin_medium))
                        // The total row uses the Title1 style for both its title and its value and
                        // has no tooltip.
                        add(
                            IpoTradeOfertaInfoCell(
                                fragment.getString(R.string.ipo_trade_oferta_result_total_title),
                                R.style.TextAppearance_DS_Title1,
                                fee.total.format(0, 3),
                                null,
                                R.style.TextAppearance_DS_Title1
                            )
                        )
                        // A missing commission shows the "not loaded" string instead of an amount.
                        // A present one is prefixed with "~" to mark it as approximate. The
                        // tooltip text comes from the screen details.
                        add(
                            IpoTradeOfertaInfoCell(
                                fragment.getString(R.string.ipo_trade_oferta_result_comission_title),
                                R.style.TextAppearance_DS_Caption_Secondary,
                                fee.commission?.let { money -> "~" + money.format(0, 3) }
                                    ?: fragment.getString(R.string.ipo_trade_oferta_result_not_loaded),
                                screen.details.commissionTooltip,
                                R.style.TextAppearance_DS_Caption_Secondary,
                            )
                        )
                        // The description cell is added only when the screen details carry one.
                        screen.details.commissionDesc?.let { add(IpoTradeOfertaDescriptionCell(it)) }
                        // The banner appears only when the fee reports an error title, and its
                        // button click reaches fragment.onClick through the listener set in init.
                        fee.errorTitle?.let {
                            add(
                                IpoTradeOfertaBannerCell(
                                    it,
                                    fragment.getString(R.string.ipo_trade_warning_button_text)
                                )
                            )
                        }
                    }
                    is IpoTradeOfertaFeeState.FeeEmpty -> listOf()
                }
                // Replacing the whole list removes any loading shimmer, so FeeEmpty leaves the
                // section empty.
                adapter.replaceItems(cells)
            }
        }
    }
}
