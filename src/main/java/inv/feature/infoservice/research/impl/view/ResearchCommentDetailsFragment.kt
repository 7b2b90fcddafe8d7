/*
 * Shows the details screen for one research comment, whose view state arrives in the fragment
 * arguments. The collapsing header is filled directly from that state: a title with an optional
 * flash icon, the publish date and the brand. The list below it is filled with rows from the view
 * model. In onViewCreated the fragment builds click callbacks that log analytics and navigate
 * through the router found in parent fragments, and hands them to the list adapter. It then
 * observes the view model's details and events before asking it to render, and it restores the
 * header's expanded state in onResume.
 */
package inv.feature.infoservice.research.impl.view

import analytics.ResearchCommentAnalytics
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import qualification.checkQualification
import app.bundle.BundleCompat
import app.clicks.DateParser
import app.text.identity.DensityUtils
import instrument.view.InstrumentViewState
import inv.convey.screen.FragmentScreen
import inv.coreui.extensions.openUrl
import inv.design.components.appbar.AppBarStateChangeListener
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceType
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.sollevel.api.presentation.navigation.RegularNavigationScreen
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.api.presentation.navigation.ResearchCommentScreen
import inv.feature.infoservice.research.impl.databinding.FmtResearchCommentDetailsBinding
import inv.feature.infoservice.research.impl.databinding.HeaderResearchCommentContentBinding
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchCommentDetailViewModel
import inv.feature.infoservice.research.impl.view.adapter.ResearchCommentDetailsNewAdapter as ResearchCommentDetailsAdapter
import inv.feature.welsaria.api.domain.models.InstrumentTutorialType
import inv.feature.welsaria.api.presentation.navigation.QualifiedInstrumentDialogScreen
import io.noties.markwon.Markwon
import ui.openMarketDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import research.presentation.ResearchScreenFactory
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType
import screen.ScreenColorProvider
import unnamed.findConveyRouterInParents as findRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate

/**
 * The screen color it reports is transparent, and it gets its dependencies from the inherited
 * scope.
 */
internal class ResearchCommentDetailsFragment : BaseSirScopeFragment(R.layout.fmt_research_comment_details), ScreenColorProvider {

    private val bindingDelegate = ViewBindingDelegate(FmtResearchCommentDetailsBinding::bind)
    /**
     * The header binding is reached through binding.header.bindContent, so it relies on the root
     * binding being available first.
     */
    private val headerBindingDelegate = ViewBindingDelegate {
        binding.header.bindContent(HeaderResearchCommentContentBinding::bind)
    }

    private val binding
        get() = bindingDelegate.getBinding(this)

    private val headerBinding
        get() = headerBindingDelegate.getBinding(this)

    /**
     * The screen is read once from the "convey_screen" argument as a
     * ResearchCommentScreen.Details, and requireNotNull throws if it is missing.
     * LazyThreadSafetyMode.NONE skips locking; the value is read only from lifecycle callbacks and
     * click handlers.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_screen",
                ResearchCommentScreen.Details::class.java
            )
        )
    }
    /**
     * The cast holds because the parcelable was requested as ResearchCommentScreen.Details.
     */
    private val details
        get() = screenData as ResearchCommentScreen.Details

    /**
     * Starts true so the header opens expanded; the offset listener keeps it current and onResume
     * reapplies it.
     */
    private var isExpanded = true

    private val viewModel: ResearchCommentDetailViewModel by viewModel()
    private val analytics: ResearchCommentAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ResearchCommentAnalytics>()
    }
    private val markwon: Markwon by lazy(LazyThreadSafetyMode.NONE) {
        // Markwon is resolved with the fragment's openUrl reference and the context, and is given
        // to the adapter to render comment text.
        scope.get<Markwon> { parametersOf(this::openUrl, requireContext()) }
    }

    private val researchScreenResolver: ResearchScreenFactory by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved with the parameter true; it is used only by openCommentAction to build the next
        // comment screen.
        scope.get<ResearchScreenFactory> { parametersOf(true) }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the last recorded state, so a header that was collapsed stays collapsed when
        // the screen returns.
        binding.header.setExpanded(isExpanded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the back click with the comment type, publication id and selection id (empty when
        // there is no selection), then pops the screen.
        binding.header.setNavigationOnClickListener {
            analytics.onCommentBackClick(details.viewState.type,
                details.viewState.publicationId,
                details.viewState.selection?.id.orEmpty())
            findRouterInParents().goBack()
        }
        // The two callbacks set isExpanded to true and to false, which is the value onResume later
        // restores.
        binding.header.addOnOffsetChangedListener(AppBarStateChangeListener(
            { isExpanded = true },
            { isExpanded = false }
        ))

        // Logs the click, then opens the disclaimer whose type depends on the publication brand
        // and the user's qualification.
        val openDisclaimerAction: () -> Unit = {
            analytics.onCommentDisclaimerClick(details.viewState.type,
                details.viewState.publicationId,
                details.viewState.selection?.id.orEmpty())
            val router = findRouterInParents()

            val isQualified = viewModel.formatter.isQualified
            val disclaimerType = if (viewModel.publicationBrand is PublicationBrand.SberCIBInvestmentResearch) {
                // One specific PublicationBrand always gets SIR_DISCLAIMER, whatever the
                // qualification.
                DisclaimerType.SIR_DISCLAIMER
            } else if (isQualified) {
                // For other brands, a qualified user gets COMMENT_QUAL and everyone else gets
                // COMMENT_NOT_QUAL.
                DisclaimerType.COMMENT_QUAL
            } else {
                DisclaimerType.COMMENT_NOT_QUAL
            }

            router.navigateForward(InfoServiceInfoScreen.DisclaimerScreen(disclaimerType, null))
        }

        // After logging, checkQualification gets the instrument's availabilityForOpening along
        // with two callbacks: one opens the market instrument detail, the other shows the
        // qualified instrument dialog. It decides which of them runs.
        val openInstrumentAction: (InstrumentViewState) -> Unit = { instrument ->
            analytics.onCommentInstrumentClick(details.viewState.type,
                instrument.isin,
                instrument.ticker,
                details.viewState.publicationId,
                details.viewState.selection?.id.orEmpty())

            val openMarket = {
                val type = MarketDestinationType.DEFAULT
                openMarketDestination("DETAIL_INSTRUMENT", instrument.id)
            }

            val openQualified: () -> Unit = {
                val router = findRouterInParents()
                val dialogScreen = QualifiedInstrumentDialogScreen(InstrumentTutorialType.NONE)
                router.showDialog(dialogScreen)
            }

            checkQualification(instrument.availabilityForOpening, openMarket, openQualified)
        }

        // Opens the selection screen for the given id after logging the selection button click.
        val openSolleVelAction: (String) -> Unit = { id ->
            analytics.onCommentSelectionButtonClick(details.viewState.publicationId, id)
            val router = findRouterInParents()
            router.navigateForward(RegularNavigationScreen(id))
        }

        // Logs the instrument click with an empty ISIN, since this callback gets only the id,
        // ticker and title. It then opens the selection instrument screen, passing null as the
        // second argument.
        val openInstrumentSelectionAction: (String, String, String) -> Unit = { id, ticker, title ->
            analytics.onCommentInstrumentClick(details.viewState.type,
                "",
                ticker,
                details.viewState.publicationId,
                details.viewState.selection?.id.orEmpty())
            val router = findRouterInParents()
            router.navigateForward(RegularNavigationInstrumentScreen(id, null, ticker, title))
        }

        // Opens another comment through the screen factory and carries over this screen's
        // newestPack.
        val openCommentAction: (ResearchCommentViewState) -> Unit = { noteCommentViewState ->
            val router = findRouterInParents()
            router.navigateForward(researchScreenResolver.commentScreen(noteCommentViewState, details.newestPack))
        }

        // Opens the feed limited to comments from any origin, with an empty list as the third
        // configuration argument.
        val openAllAction: () -> Unit = {
            val router = findRouterInParents()
            val configuration = SourceConfiguration(SourceOrigin.ANY, SourceType.COMMENTS, emptyList())

            router.navigateForward(FeedScreen.Type(configuration))
        }

        binding.content.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // The user type from the resource manager is passed to the adapter as its first argument.
        val disclaimerTextViewDispatcher = viewModel.resourceManager.getUserType()

        // The arguments are positional, so their order must match the adapter constructor.
        val adapter = ResearchCommentDetailsAdapter(
            disclaimerTextViewDispatcher,
            openDisclaimerAction,
            openInstrumentAction,
            openSolleVelAction,
            openInstrumentSelectionAction,
            openCommentAction,
            openAllAction,
            markwon,
        )
        binding.content.adapter = adapter

        // Each emission of details replaces the adapter's whole item list.
        viewModel.details.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        // Each event carries a DisclaimerType and opens that disclaimer screen.
        viewModel.events.observe(viewLifecycleOwner) { type ->
            findRouterInParents().navigateForward(InfoServiceInfoScreen.DisclaimerScreen(type, null))
        }

        // A local copy, so the cast in the details getter runs once for the header setup below.
        val details = details
        val viewState = details.viewState

        // Only flash comments get the lightning icon; for all others the title stays plain text.
        val drawable: Drawable? =
            if (viewState.isFlash) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_research_lightning)
            } else {
                null
            }

        val title = viewState.title
        if (drawable == null) {
            headerBinding.commentTitle.text = title
        } else {
            val builder = SpannableStringBuilder()
            // A single space carries the IconSpan, and two more spaces separate it from the title.
            // For example, the title "Rates" becomes the icon span, then two spaces, then "Rates".
            builder.append(" ", IconSpan(drawable), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("  $title")
            headerBinding.commentTitle.text = SpannedString(builder)
        }

        val date = DateParser.formatDateTime(viewState.publishedAt)
        headerBinding.commentPublished.text = date
        // Falls back to a fixed brand name when viewState.brand is null.
        headerBinding.commentBrand.text =
            getString(R.string.research_comment_details_brand, viewState.brand ?: "Contoso")

        with(binding.header) {
            // Keeps the toolbar visible and sets a white title style and a 200 ms scrim animation
            // for the collapse.
            shouldKeepToolbar = true
            toolbar.title = getString(R.string.research_comment_details_toolbar_title)
            toolbar.setTitleTextAppearance(requireContext(), R.style.TextAppearance_Sir_Title2_White)
            collapsingToolbar.scrimAnimationDuration = 200L
        }

        // Rendering is requested after both observers are registered, with the same newestPack
        // that openCommentAction passes on.
        viewModel.render(viewState, details.newestPack)
        // The third argument says whether the comment lists instruments. For
        // RESEARCH_COMMENT_SIR_LIST it checks the selection's instruments, so a null selection
        // gives false. For any other type it checks isinList, so ["X"] gives true and [] gives
        // false.
        analytics.onCommentShow(
            viewState.type,
            viewState.publicationId,
            when (viewState.type) {
                EventType.RESEARCH_COMMENT_SIR_LIST ->
                    viewState.selection?.instruments?.isNotEmpty() == true

                else -> viewState.isinList.isNotEmpty()
            },
            viewState.selection?.id.orEmpty()
        )
    }

    /**
     * Returns transparent, so the screen adds no background color of its own.
     */
    override fun screenColor(): Int? = requireContext().getColor(R.color.ds_color_transparent)

    // Draws the icon as a bitmap slightly shifted to the right of the span start.
    class IconSpan(drawable: Drawable) : ImageSpan(drawable) {

        // The span width is always 14 dp whatever text it covers, and fontMetrics is left
        // unchanged, so the line height comes from the text.
        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fontMetrics: Paint.FontMetricsInt?
        ): Int {
            return DensityUtils.dpToPx(14)
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // Converts the drawable to a bitmap on every draw, at the drawable's own size.
            val b = this.drawable.toBitmap()
            // The bitmap's top sits at the paint's font leading rather than at the top or baseline
            // arguments.
            canvas.drawBitmap(b, x + DensityUtils.dpToPx(5), paint.fontMetrics.leading, paint)
        }
    }
}
