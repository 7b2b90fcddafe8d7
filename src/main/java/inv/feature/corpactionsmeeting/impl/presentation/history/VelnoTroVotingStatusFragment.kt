/*
 * Shows the voting status of one corporate-action meeting order by rendering the LoadResult stream
 * of a view model resolved from this fragment's Koin scope with two ids taken from the screen
 * arguments. Each emission updates three views together: the collapsing app bar, the cell list and
 * the error screen. Together they show shimmer placeholders, the loaded content, or an error with
 * a retry button. Retry goes back through the view model's load, so its new states arrive through
 * the same collector.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.corpactionsmeeting.impl.presentation.history

import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import scroll.attachScrollListener
import scroll.setupAppBarBehavior
import app.bundle.BundleCompat
import dependencies.DependencyProvider
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.shimmer.FensaVioInfoShimmerCell
import inv.feature.corpactionsmeeting.api.presentation.Screens
import app.ui.bindings.VelnoTroVotingStatusBinding
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.requkler.CellAdapter
import inv.text.TextAppearanceSpanCompat
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import unnamed.CommonUtils2
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import org.koin.android.ext.android.getKoinScope
import ui.common.ThemeAttrs
import app.clicks2.ViewBindingDelegate
import org.koin.androidx.viewmodel.resolveViewModel
import app.voting.state.VotingStatusViewState
import lifecycle.LifecycleScopes

class VelnoTroVotingStatusFragment : BaseScopeFragment(R.layout.corp_actions_voting_status),
    DependencyProvider {

    /**
     * The feature module this fragment declares through DependencyProvider, so the view model's
     * bindings can be resolved from getKoinScope().
     */
    override val dependencies: List<VelnoTroMeetingFeatureModule> =
        listOf(VelnoTroMeetingFeatureModule.INSTANCE)

    private val binding by ViewBindingDelegate(VelnoTroVotingStatusBinding::bind)

    /**
     * Read on first access, which happens only when the view model is first created; a missing
     * argument makes requireArguments or requireNotNull throw there.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = BundleCompat.getParcelableCompat(requireArguments(), 
            "convey_screen",
            Screens.VelnoTroVotingStatusScreen::class.java
        )
        requireNotNull(parcelable) as FragmentScreen
    }

    /**
     * Lazily created in this fragment's ViewModelStore, so the same instance is returned after a
     * configuration change while that store lives.
     */
    private val viewModel: VelnoTroVotingStatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this
        resolveViewModel(
            VelnoTroVotingStatusViewModel::class,
            owner.viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            getKoinScope()
        ) {
            // The model is keyed by the screen's melteNorId and orderId.
            parametersOf(
                (screenData as Screens.VelnoTroVotingStatusScreen).melteNorId,
                (screenData as Screens.VelnoTroVotingStatusScreen).orderId
            )
        }
    }

    /**
     * Held by the fragment rather than the view; both the shimmer placeholders and the loaded
     * cells pass through it.
     */
    private val adapter = CellAdapter()

    /**
     * Four placeholder cells that replace the list contents on every Loading emission; the first
     * three are built with true and the last with false.
     */
    private val shimmerCells: List<FensaVioInfoShimmerCell> = listOf(
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(false)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The neutral style set here is shown with the animation flag on; the success branch later
        // replaces it with the state's style without animation.
        binding.appBar.apply {
            setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                true
            )
            // Back navigation uses the router found from the app bar view.
            setOnNewBackButtonClickListener {
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(this))
            }
            setScrimColor(ThemeAttrs.resolveColor(R.attr.ds_colorBackground, context))
        }

        binding.rvItems.apply {
            attachScrollListener()
            layoutManager = LinearLayoutManager(context)
            // The fragment-level adapter is attached again to each newly created list view.
            setDetachableAdapter(this@VelnoTroVotingStatusFragment.adapter)
        }

        // Retry re-runs load; its Loading emission hides this error screen again through the
        // collector below.
        binding.error.setupErrorScreen(
            onButtonPressed = { viewModel.load() }
        )

        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed and
        // starts again with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { loadResult: LoadResult<VotingStatusViewState> ->
                val value = loadResult.value
                // The three branches are separate ifs evaluated on every emission; Loading and
                // Failure are recognised by the wrapped value, success by isSuccess.
                if (value is LoadResult.Loading) {
                    binding.apply {
                        val appBar = this.appBar
                        error.visibility = View.GONE
                        appBar.apply {
                            setLoading(true)
                            setupAppBarBehavior(
                                isContentVisible = true,
                                isExpanded = true
                            )
                        }
                        // Replaces whatever was shown before, including loaded cells on a reload,
                        // with the placeholders.
                        adapter.replaceSections(sections = shimmerCells)
                        rvItems.visibility = View.VISIBLE
                    }
                }

                if (loadResult.isSuccess) {
                    // On success the wrapped value is the view state itself, so it is cast
                    // directly.
                    val data = value as VotingStatusViewState
                    binding.apply {
                        error.visibility = View.GONE
                        rvItems.visibility = View.VISIBLE
                    }
                    binding.appBar.apply {
                        setLoading(false)
                        setupAppBarBehavior(
                            isContentVisible = true,
                            isExpanded = true
                        )
                        val appBarState = data.appBarData
                        // The background is set without animation; the logo loads from the
                        // instrument's URL, with the company's name standing in while it loads.
                        setBackgroundStyle(appBarState.bgStyle, false)
                        setLogo(
                            appBarState.logoUrl,
                            appBarState.logoName
                        )
                        setLogoBadge(logoBadge = appBarState.logoBagde)
                        setCollapsingBadgeText(collapsingBadgeText = appBarState.status.resolve(resources).toString())
                        setBadgeStyle(appBarState.statusStyle, true)
                        setCollapsingTitleText(titleText = appBarState.title.resolve(resources).toString())
                        setToolbarTitleText(titleText = appBarState.title.resolve(resources).toString())

                        // The subtitle has two parts, each resolved against the resources and then
                        // joined by the ca_status_subtitle format string.
                        val topSubtitle = appBarState.subtitleType
                        val bottomSubtitle = appBarState.subtitleName
                        val subtitle = getString(
                            R.string.ca_status_subtitle,
                            topSubtitle.resolve(this@VelnoTroVotingStatusFragment.resources),
                            bottomSubtitle.resolve(this@VelnoTroVotingStatusFragment.resources)
                        )

                        // The combined subtitle is shown in one line only if it fits the screen width
                        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                        // The paint takes the Footnote1 text appearance, so the width below is
                        // measured at that appearance's size and typeface.
                        val spanCompat = TextAppearanceSpanCompat(
                            this@VelnoTroVotingStatusFragment.requireContext(),
                            R.style.TextAppearance_DS_Footnote1
                        )
                        spanCompat.updateMeasureState(textPaint)

                        val lenCompat = textPaint.measureText(subtitle)
                        val padding = this@VelnoTroVotingStatusFragment.resources
                            .getDimensionPixelSize(R.dimen.ds_padding_large)
                        // The available width is the whole screen width minus one large padding;
                        // for example, a 1080 px screen with a 48 px padding leaves 1032 px.
                        val requestSize = this@VelnoTroVotingStatusFragment.resources
                            .displayMetrics.widthPixels - padding
                        // With 1032 px available, a 900 px subtitle is shown whole on the top
                        // line; a 1100 px one is split, with the type on top and the name on the
                        // bottom line.
                        if (lenCompat <= requestSize) {
                            setCollapsingTopSubtitleText(topSubtitle = subtitle)
                        } else {
                            setCollapsingTopSubtitleText(
                                topSubtitle = topSubtitle.resolve(resources).toString()
                            )
                            setCollapsingBottomSubtitleText(
                                bottomSubtitle = bottomSubtitle.resolve(
                                    resources
                                ).toString()
                            )
                            setCollapsingBottomSubtitleTextColor(
                                textColor = ThemeAttrs.resolveColor(
                                    R.attr.ds_textPrimary,
                                    requireContext()
                                )
                            )
                        }
                        // The top line's color is set in both cases, while the bottom line's color
                        // is set only when the subtitle is split.
                        setCollapsingTopSubtitleTextColor(
                            textColor = ThemeAttrs.resolveColor(
                                R.attr.ds_textPrimary,
                                requireContext()
                            )
                        )
                    }
                    // The mapped cells replace the shimmer placeholders in the same adapter.
                    adapter.replaceSections(data.requklerData)
                }

                // On failure the app bar collapses with its content hidden, and the list gives way
                // to the error screen.
                if (value is LoadResult.Failure) {
                    binding.appBar.apply {
                        setLoading(false)
                        setupAppBarBehavior(
                            isContentVisible = false,
                            isExpanded = false
                        )
                    }
                    binding.rvItems.visibility = View.GONE
                    binding.error.visibility = View.VISIBLE
                }
            }
        }
    }
}
