/*
 * Shows one investment idea from WelveLioDetailViewModel: onViewCreated wires the views,
 * subscribes to the view model's streams and loads the idea once. Each stream's show method draws
 * its part. The idea, instrument and button states are also kept in fields, which onActionClick
 * reads to pick the next screen. onResume starts the view model's market data and instrument
 * updates, and showError replaces the content with an error view whose button calls load again.
 */
package inv.feature.infoservice.welvelio.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.clicks2.ViewBindingDelegate
import app.dependency.DependencyProvider
import app.di5.RoutingModule
import app.invest.disclaimer.WelveLioDetailViewState
import instrument.view.InstrumentViewState
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.injectUnsafe
import inv.feature.infoservice.investidea.impl.databinding.FmtWelvelioDetailBinding
import inv.feature.infoservice.investidea.impl.presentation.adapter.WelveLioMarketDataAdapter
import inv.feature.infoservice.investidea.impl.presentation.model.WelveLioButtonViewState
import inv.feature.infoservice.investidea.impl.presentation.viewmodel.WelveLioDetailViewModel
import inv.feature.infoservice.welvelio.api.presentation.navigation.WelveLioDetailScreen
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.TransactionType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import io.noties.markwon.Markwon
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.navigation.BuyProxyScreen
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward

/**
 * An investment idea's details: the instrument in the app bar, the idea's title, author and
 * dates, its market data, its text and a link to the original, and a button that buys the
 * instrument or opens it.
 */
internal class WelveLioDetailFragment : BaseScopeFragment(R.layout.fmt_welvelio_detail), DependencyProvider {

    override val dependencies: List<RoutingModule> = listOf(RoutingModule)

    private val binding by ViewBindingDelegate(FmtWelvelioDetailBinding::bind)
    private val viewModel by viewModel<WelveLioDetailViewModel>()
    /**
     * The parameter block passes this fragment's openUrl and requireContext(), so it must run
     * while the fragment is attached, or requireContext throws.
     */
    private val markwon by injectUnsafe<Markwon> {
        parametersOf(this::openUrl, requireContext())
    }

    /** Read from the "convey_screen" argument; the screen cannot open without it. */
    private val screen: WelveLioDetailScreen by lazy(LazyThreadSafetyMode.NONE) {
        // This lazy is unsynchronised and is read on the main thread from onResume and load;
        // requireNotNull throws IllegalArgumentException when the argument is absent.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", WelveLioDetailScreen::class.java)
        )
    }

    /**
     * Starts empty and is refilled both from getItems and from each detail state; a row click
     * passes a hint text, and the callback's second argument is not used.
     */
    private val marketDataAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WelveLioMarketDataAdapter(emptyList()) { hint, _ -> showHint(hint) }
    }

    /**
     * Latest idea, instrument and button state received; they outlive the view, and a null idea
     * both triggers load in onViewCreated and makes onActionClick do nothing.
     */
    private var detail: WelveLioDetailViewState? = null
    private var instrument: InstrumentViewState? = null
    private var action: WelveLioButtonViewState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            appBar.setOnBackClickListener { findConveyRouterInParents().goBack() }
            appBar.setLoading(true)
            setDetachableAdapter(rvMarketData, marketDataAdapter)
            error.setButtonOnClickListener { load() }
            btnAction.setOnClickListener { onActionClick() }
        }
        with(viewModel) {
            // Observers are bound to the view's lifecycle, so they are dropped with the view and
            // registered again on the next onViewCreated.
            getDetail().observe(viewLifecycleOwner, Observer(::showDetail))
            getItems().observe(viewLifecycleOwner, Observer { marketDataAdapter.setItems(it) })
            getHeaderState().observe(viewLifecycleOwner, Observer(::showInstrument))
            getButton().observe(viewLifecycleOwner, Observer(::showButton))
            getLoadError().observe(viewLifecycleOwner, Observer(::showError))
            // A failure here only shows a short toast and leaves the screen as it is, unlike
            // getLoadError, which replaces the content.
            getFailure().observe(viewLifecycleOwner, Observer {
                Toast.makeText(requireContext(), R.string.invest_idea_load_part_error_description, Toast.LENGTH_SHORT).show()
            })
        }
        // detail lives on the fragment, not on the view, so a recreated view whose idea has
        // already arrived does not load it again.
        if (detail == null) load()
    }

    override fun onResume() {
        super.onResume()
        // Both loops only start once the idea has loaded and none is running yet.
        viewModel.startUpdateMarketData(screen.ideaId)
        viewModel.startUpdateInstrument()
    }

    private fun load() {
        binding.error.isGone = true
        binding.scrollView.isVisible = true
        binding.appBar.setLoading(true)
        // The screen knows the idea's ticker but not its class code before the idea loads.
        viewModel.loadWelveLio(screen.ideaId, screen.ticker.orEmpty(), "", screen.from)
    }

    /**
     * Fills every part of the screen from one idea state and stops the app bar spinner; it also
     * hides the error view, so a success that arrives after an error shows the content again.
     */
    private fun showDetail(state: WelveLioDetailViewState) {
        detail = state
        with(binding) {
            error.isGone = true
            scrollView.isVisible = true
            appBar.setToolbarTitleText(state.titleHeader)
            appBar.setLogo(state.logoUrl, state.titleHeader)
            appBar.setLogoBadge(state.badgeType)
            appBar.setCollapsingTitleText(state.titleHeader)
            // The top subtitle joins the idea type, the instrument type and the currency symbol,
            // in that order, through one format string.
            appBar.setCollapsingTopSubtitleText(
                getString(
                    R.string.invest_idea_format_type_and_currency_dot,
                    getString(state.subtitleTypeRes),
                    getString(state.subtitleInstrumentTypeRes),
                    state.currencySymbol,
                )
            )
            appBar.setLoading(false)
            tvTitle.text = state.titleWelveLio
            tvAuthor.text = getString(R.string.invest_idea_detail_author, state.authorName)
            // A null date leaves the text null and hides its line; the updated date below works
            // the same way.
            tvDate.text = state.publicationDate?.let { getString(R.string.invest_idea_detail_date, it) }
            tvDate.isVisible = state.publicationDate != null
            tvUpdatedDate.text = state.updateDate?.let { getString(R.string.invest_idea_detail_updated_date, it) }
            tvUpdatedDate.isVisible = state.updateDate != null
            marketDataAdapter.setItems(state.marketData)
            markwon.setMarkdown(tvText, state.markdownText)
            // Copied to a local so the click listener keeps this state's link; a null link hides
            // the button and makes the listener do nothing.
            val url = state.originalWelveLioUrl
            btnOriginal.isVisible = url != null
            btnOriginal.setOnClickListener { url?.let { openUrl(it) } }
        }
    }

    private fun showInstrument(state: InstrumentViewState) {
        instrument = state
        binding.appBar.setCollapsingBottomSubtitleText(state.mainValue)
    }

    private fun showButton(state: WelveLioButtonViewState) {
        action = state
        // The button stays hidden until the first button state arrives, and showError hides it
        // again; load does not bring it back.
        binding.btnAction.isVisible = true
        binding.btnAction.setText(
            when (state) {
                WelveLioButtonViewState.BUY -> R.string.buy
                WelveLioButtonViewState.TO_INSTRUMENT -> R.string.invest_idea_action_to_instrument
            }
        )
    }

    /**
     * BUY with a known instrument opens the buy flow; TO_INSTRUMENT, or BUY before any instrument
     * state has arrived, opens the instrument screen by ticker and class code. For example,
     * tapping BUY while instrument is still null goes to InstrumentDetailMainScreen.
     */
    private fun onActionClick() {
        val idea = detail ?: return
        val current = instrument
        val screen = if (action == WelveLioButtonViewState.BUY && current != null) {
            // An ETF is sent as the trade item FUND; every other type is sent as its enum constant
            // name.
            BuyProxyScreen(
                current.id,
                idea.classCode,
                idea.ticker,
                tradeItem = if (current.instrumentType == InstrumentType.ETF) "FUND" else current.instrumentType.name,
                transactionType = TransactionType.BUY.name,
            )
        } else {
            InstrumentDetailMainScreen(ticker = idea.ticker, classCode = idea.classCode)
        }
        findConveyRouterInParents().navigateForward(screen)
    }

    /**
     * The OK button has no listener, so it only closes the dialog.
     */
    private fun showHint(hint: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(hint)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A lost connection gets the offline text and icon; any other error the generic one. */
    private fun showError(error: InvestorResult.Error) {
        with(binding) {
            appBar.setLoading(false)
            scrollView.isGone = true
            btnAction.isGone = true
            // this.error is needed here because the parameter named error shadows the binding's
            // error view.
            this.error.isVisible = true
            when (error.code) {
                CodeState.NETWORK_OFF, CodeState.NETWORK_ERROR -> {
                    this.error.title = getString(R.string.invest_idea_detail_network_err_title)
                    this.error.subTitle = getString(R.string.invest_idea_detail_network_err_subtitle)
                    this.error.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ds_ill_256_no_wifi))
                }

                else -> {
                    this.error.title = getString(R.string.invest_idea_all_err_title)
                    this.error.subTitle = getString(R.string.invest_idea_detail_err_subtitle)
                    this.error.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ds_ill_256_construction_site))
                }
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
