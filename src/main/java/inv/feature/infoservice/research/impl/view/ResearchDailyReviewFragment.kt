/*
 * Shows one research daily review: it reads the review model from the fragment arguments, fills
 * the collapsing header with the summary and formatted publish time, and asks the view model to
 * build list items that come back through itemsLiveData into a RecyclerView. Adapter callbacks
 * send instrument, disclaimer, related-review and "all reviews" clicks to navigation and
 * analytics. The adapter must be assigned before itemsLiveData is observed, because showData uses
 * it. Flags kept on the view model limit the show and read analytics events to one each per view
 * model, even when the view is created again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.infoservice.research.impl.view

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.BundleCompat
import ui.openMarketDestination
import org.koin.core.parameter.parametersOf as paramsOf
import qualification.checkQualification
import inv.di.android.fragmentScope
import app.clicks.DateParser
import instrument.view.InstrumentViewState
import inv.coreui.extensions.openUrl
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceType
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import inv.feature.infoservice.research.api.presentation.navigation.ResearchDailyScreen
import inv.feature.infoservice.research.impl.databinding.FmtResearchDailyReviewBinding
import inv.feature.infoservice.research.impl.databinding.HeaderResearchDailyReviewContentBinding
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState
import inv.feature.infoservice.research.impl.presentation.viewmodel.ResearchDailyInfoViewModel
import inv.feature.infoservice.research.impl.view.adapter.ResearchReviewDetailsAdapter
import inv.feature.welsaria.api.domain.models.InstrumentTutorialType
import inv.feature.welsaria.api.presentation.navigation.QualifiedInstrumentDialogScreen
import io.noties.markwon.Markwon as MarkdownRenderer
import research.presentation.ResearchScreenFactory
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType
import statusbar.DependencyProvider
import tracking.ResearchAnalytics
import unnamed.goBack as back
import unnamed.navigateForward as navigateTo
import unnamed.findConveyRouterInParents as navigator
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate
import org.koin.androidx.viewmodel.resolveViewModel

internal class ResearchDailyReviewFragment :
    BaseSirScopeFragment(ru.melrano.investor.R.layout.fmt_research_daily_review), DependencyProvider {

    /**
     * Assigned in onViewCreated before itemsLiveData is observed, so showData always finds it
     * initialised.
     */
    private lateinit var adapter: ResearchReviewDetailsAdapter

    /**
     * Reads the screen model stored under "convey_screen"; requireNotNull throws
     * IllegalArgumentException when the argument is missing or of another type.
     */
    private val screen: ResearchDailyScreen.Review by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = BundleCompat.getParcelableCompat(
            requireArguments(),
            "convey_screen",
            ResearchDailyScreen.Review::class.java
        )
        requireNotNull(parcelable) as ResearchDailyScreen.Review
    }

    private val binding: FmtResearchDailyReviewBinding by ViewBindingDelegate(FmtResearchDailyReviewBinding::bind)

    /**
     * Binds the content view hosted inside binding.header, not the fragment root.
     */
    private val headerBinding: HeaderResearchDailyReviewContentBinding by ViewBindingDelegate { _: View ->
        binding.header.bindContent(HeaderResearchDailyReviewContentBinding::bind)
    }

    /**
     * Resolved through Koin with the fragment's viewModelStore and scope, so the same instance and
     * its tracking flags outlive view recreation.
     */
    private val viewModel: ResearchDailyInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ResearchDailyInfoViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    private val analytics: ResearchAnalytics by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ResearchAnalytics>()
    }
    private val markwon: MarkdownRenderer by lazy(LazyThreadSafetyMode.NONE) {
        // The renderer receives openUrl as its link handler and the current context, so
        // requireContext throws if this is first read while detached.
        scope.get<MarkdownRenderer>(parameters = { paramsOf(this::openUrl, requireContext()) })
    }
    private val researchScreenResolver: ResearchScreenFactory by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ResearchScreenFactory>(parameters = { paramsOf(true) })
    }

    /**
     * Resolves the transparent design-system colour; requireContext throws if the fragment is not
     * attached.
     */
    fun getStatusBarColor(): Int {
        return requireContext().getColor(ru.melrano.investor.R.color.ds_color_transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = screen.viewState
        with(headerBinding) {
            reviewTitle.text = screen.viewState.summary
            val publishedAtDateText = DateParser.formatDateTime(screen.viewState.publishedAt)
            reviewPublished.text = publishedAtDateText
        }

        binding.header.shouldKeepToolbar = true
        binding.header.toolbar.title = getString(ru.melrano.investor.R.string.research_daily_review_toolbar_title)
        binding.header.toolbar.setTitleTextAppearance(
            requireContext(),
            ru.melrano.investor.R.style.TextAppearance_Sir_Title2_White
        )
        // The toolbar scrim fades in and out over 200 ms.
        binding.header.collapsingToolbar.setScrimAnimationDuration(200L)
        // The items are delivered asynchronously through itemsLiveData, which is observed at the
        // end of this method.
        viewModel.buildItems(state, screen.newestPack)

        // Content flags are only reported for retail daily reviews
        val dailyState = state.takeIf { it.type == EventType.RETAIL_DAILY }
        // For any type other than RETAIL_DAILY both flags stay null and go to analytics as null;
        // one news item with a non-empty isinList makes hasInstruments true.
        val hasInstruments = dailyState?.news?.any { !it.isinList.isNullOrEmpty() }
        val hasImages = dailyState?.news?.any { it.forecast != null }
        // Checked on the view model so a rotation or view recreation does not report the show
        // event again.
        if (!viewModel.isReviewOpenTracked) {
            viewModel.analytics.onDailyReviewShow(state.type, state.publicationId, hasImages, hasInstruments)
            viewModel.isReviewOpenTracked = true
        }

        binding.header.setNavigationOnClickListener {
            analytics.onDailyReviewBackClick(screen.viewState.type, screen.viewState.publicationId)
            navigator().back()
        }

        // Callbacks in order: instrument tap, disclaimer tap, related review tap, show-all tap.
        // The instrument tap passes availabilityForOpening to checkQualification together with two
        // alternatives: opening the instrument detail destination or showing the
        // qualified-instrument dialog.
        adapter = ResearchReviewDetailsAdapter(viewModel.optionsProvider.isEnabled(), markwon, { instrument: InstrumentViewState ->
            checkQualification(instrument.availabilityForOpening, {
                openMarketDestination("DETAIL_INSTRUMENT", instrument.id)
            }, {
                navigator().showDialog(QualifiedInstrumentDialogScreen(InstrumentTutorialType.NONE))
            })
        }, {
            analytics.onDailyReviewDisclaimerClick(screen.viewState.type, screen.viewState.publicationId)
            navigator().navigateTo(InfoServiceInfoScreen.DisclaimerScreen(DisclaimerType.RETAIL_DAILY, null))
        }, { vs: ResearchDailyViewState ->
            analytics.onDailyReviewReviewClick(screen.viewState.type, screen.viewState.publicationId)
            // The related review opens as a new daily screen that carries over the current
            // newestPack.
            val reviewScreen = researchScreenResolver.dailyScreen(vs, screen.newestPack)
            navigator().navigateTo(reviewScreen)
        }, {
            analytics.onDailyReviewAllClick(screen.viewState.type, screen.viewState.publicationId)
            // Opens the feed restricted to the DAILY source type from any origin, passing an empty
            // list as the third argument.
            navigator().navigateTo(
                FeedScreen.Type(
                    SourceConfiguration(
                        SourceOrigin.ANY,
                        SourceType.DAILY,
                        emptyList()
                    )
                )
            )
        })

        binding.reviewContent.layoutManager = LinearLayoutManager(this.context)
        binding.reviewContent.adapter = adapter

        // Adds the decoration only when none is attached, so the offsets are not applied twice.
        if (binding.reviewContent.itemDecorationCount == 0) {
            binding.reviewContent.addItemDecoration(SpacingItemDecoration())
        }

        // Every scroll checks again whether the footer has come on screen.
        binding.reviewContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                trackReviewVisibility(recyclerView)
            }
        })

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, ::showData)
    }

    private fun showData(items: List<ResearchReviewDetailsViewState>) {
        adapter.setItems(items)
        // Also checks straight away, for the case where no scroll event follows.
        trackReviewVisibility(binding.reviewContent)
    }

    // Once the end of the review is on screen, scroll tracking stops and the event is reported once
    private fun trackReviewVisibility(recyclerView: RecyclerView) {
        // Both casts rely on the adapter and layout manager set in onViewCreated; anything else
        // throws ClassCastException.
        val adapter = recyclerView.adapter as ResearchReviewDetailsAdapter
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // The Empty item marks the end of the review; indexOf returns -1 when it is absent, and
        // then nothing is tracked.
        val footerPosition = adapter.items.indexOf(ResearchReviewDetailsViewState.Empty)
        if (footerPosition != -1) {
            // Returns null while the footer is not laid out, which leaves both visibility flags
            // null.
            val footerView = layoutManager.findViewByPosition(footerPosition)
            val isFooterPartiallyVisible = footerView?.let {
                layoutManager.isViewPartiallyVisible(it, false, true)
            }
            val isFooterCompletelyVisible = footerView?.let {
                layoutManager.isViewPartiallyVisible(it, true, true)
            }
            // Null from either check counts as not visible; a footer that is only partly shown
            // already counts as visible.
            val isFooterVisible = isFooterPartiallyVisible == true || isFooterCompletelyVisible == true
            if (isFooterVisible) {
                // Removes every scroll listener on the list, so scrolling no longer calls this
                // method.
                binding.reviewContent.clearOnScrollListeners()
                val type = screen.viewState.type
                val publicationId = screen.viewState.publicationId
                // The read event is reported at most once per view model.
                if (!viewModel.isReviewEndTracked) {
                    viewModel.analytics.onDailyReviewRead(type, publicationId)
                    viewModel.isReviewEndTracked = true
                }
            }

        }
    }

    /**
     * Adds a larger top gap when the first item is a TextHeader, a medium top gap for any other
     * first item, and a large bottom gap under the last item.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        private val topMarginRes = ru.melrano.investor.R.dimen.ds_margin_xxmedium_large
        private val bottomMarginRes = ru.melrano.investor.R.dimen.ds_margin_large

        /**
         * -1 marks a size not yet resolved; both are read from resources on the first
         * getItemOffsets call and then kept.
         */
        private var topMarginPx = -1
        private var bottomMarginPx = -1

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (topMarginPx == -1) {
                topMarginPx = view.resources.getDimensionPixelSize(topMarginRes)
            }
            if (bottomMarginPx == -1) {
                bottomMarginPx = view.resources.getDimensionPixelSize(bottomMarginRes)
            }
            // Resolved again on every call, from the same resource as bottomMarginRes.
            val footerMargin = view.resources.getDimensionPixelSize(ru.melrano.investor.R.dimen.ds_margin_large)
            if (parent.getChildAdapterPosition(view) == 0) {
                // Position 0 exists, so the list has at least one item; with another adapter type
                // the as? cast gives null and the else branch uses ds_margin_medium.
                when (((parent.adapter as? ResearchReviewDetailsAdapter)?.items?.get(0))) {
                    is ResearchReviewDetailsViewState.TextHeader -> outRect.set(outRect.left, topMarginPx, outRect.right, outRect.bottom)
                    else -> outRect.set(outRect.left, view.resources.getDimensionPixelSize(ru.melrano.investor.R.dimen.ds_margin_medium), outRect.right, outRect.bottom)
                }
            }

            // Matches the last position; with 5 items, position 4 gets the bottom gap. With a
            // single item, both the top and the bottom gaps are set.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                // Keeps left, right and any top gap already set above, and replaces only the
                // bottom.
                outRect.set(outRect.left, outRect.top, outRect.right, footerMargin)
            }
        }
    }
}
