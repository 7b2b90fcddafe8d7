/*
 * Renders a meeting's details screen from the view model's state and forwards user actions back to
 * it. A loading state shows shimmer rows, a success fills the collapsing app bar header and the
 * list, and a failure shows a retry screen. One-shot effects lead to forward navigation or a
 * warning snackbar. A confirmation result from another fragment triggers a reload. Both collectors
 * and the result listener are registered before the first load call, so no emission from that load
 * is missed.
 */
package inv.feature.corpactionsmeeting.impl.presentation.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat
import app.module.DependencyProvider
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.corpactionscoreui.presentation.appbar.DesignDarkAppBarDelegate
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.feature.corpactionscoreui.presentation.shimmer.FensaVioInfoShimmerCell
import inv.feature.corpactionsmeeting.api.presentation.Screens
import inv.feature.corpactionsmeeting.impl.databinding.CorpActionsMeetingDetailsBinding
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.result2.LoadResult
import margins.setMarginButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.setFragmentResultListener
import ru.melrano.investor.R
import scroll.attachScrollListener
import scroll.setupAppBarBehavior
import velnotro.meeting.state.MeetingDetailsEffect
import velnotro.meeting.state.MeetingDetailsViewState
import theme.getThemeColor
import app.time2.TimeComparator
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.showWarningSnackbar
import unnamed.goBack
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

internal class VelnoTroMeetingDetailsFragment :
    BaseScopeFragment(R.layout.corp_actions_meeting_details), DependencyProvider {

    override val dependencies = listOf(VelnoTroMeetingFeatureModule.INSTANCE)
    private val binding by ViewBindingDelegate(CorpActionsMeetingDetailsBinding::bind)
    /**
     * Read once from the arguments under the key "convey_screen", with no locking because it is
     * only touched from fragment callbacks; requireNotNull throws IllegalArgumentException if the
     * parcelable is absent.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), 
                "convey_screen",
                Screens.VelnoTroMeetingDetailsScreen::class.java
            )
        )
    }

    private val viewModel by viewModel<VelnoTroMeetingDetailsViewModel>()
    /**
     * The same list instance is given to replaceSections while loading and to removeSections on
     * success or failure.
     */
    private val shimmerItems = listOf(
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(true),
        FensaVioInfoShimmerCell(false),
    )
    /**
     * The decorations built by this decorator are registered on the RecyclerView in onViewCreated.
     */
    private val adapter = CellAdapter().apply {
        addDecorator { cellRenderers, cellDecorators ->
            cellDecorators.addAll(CommonCellType.SMALL_LINE.decorators())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBar = binding.appBar
        appBar.setOnBackClick { appBar.findConveyRouter().goBack() }
        appBar.setBackgroundStyle(
            DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_3,
            true
        )
        appBar.setScrimColor(
            getThemeColor(R.attr.ds_colorBackground, appBar.context)
        )

        attachDelegates(DesignDarkAppBarDelegate(this, binding.appBar))

        // A fresh RecyclerView comes with each new view, so adding the adapter's decorations here
        // does not stack them twice on one view.
        binding.rvItems.apply {
            attachScrollListener()
            layoutManager = LinearLayoutManager(context)
            setDetachableAdapter(this, this@VelnoTroMeetingDetailsFragment.adapter)
            this@VelnoTroMeetingDetailsFragment.adapter.decorations.forEach { addItemDecoration(it) }
            scrollToPosition(0)
        }

        setThrottledClickListener({ viewModel.onBtnActionClicked() }, binding.btnAction)
        // Retry always passes true as the second load argument, unlike the first load call.
        binding.error.setupErrorScreen { viewModel.load(screenData.melteNorId, true) }
        setupConfirmationResult(viewModel)

        // Collected until the view is destroyed. The three checks are separate ifs rather than a
        // when, so each branch depends only on its own condition.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result ->
                if (result.value is LoadResult.Loading) {
                    binding.error.visibility = View.GONE
                    adapter.replaceSections(shimmerItems)
                    // Buttons stay hidden while loading; the success branch decides whether to
                    // show them.
                    setContentLoading(false)
                    binding.rvItems.visibility = View.VISIBLE
                    binding.appBar.setLoading(true)
                    binding.appBar.setupAppBarBehavior(true, true)
                }
                if (result.isSuccess) {
                    // Assumes every successful value is a MeetingDetailsViewState; any other type
                    // throws ClassCastException.
                    val data = result.value as MeetingDetailsViewState
                    binding.error.visibility = View.GONE
                    binding.appBar.setupAppBarBehavior(true, true)
                    // The shimmer rows are dropped before the real sections replace the list.
                    adapter.removeSections(shimmerItems)
                    binding.appBar.setLoading(false)
                    val header = data.header
                    val fragmentResources = this@VelnoTroMeetingDetailsFragment.resources
                    binding.appBar.apply {
                        setCollapsingBadgeText(header.actionType.resolve(fragmentResources).toString())
                        setCollapsingBadgeStyle(DesignProductCollapsingAppBarLayout.BadgeStyle.PRODUCT, true)
                        setLogo(header.productUrl, header.productName)
                        setCollapsingTitleText(header.toolbarTitle)
                        setToolbarTitleText(header.toolbarTitle)
                        setCollapsingTopSubtitleText(header.daysLeftText.resolve(fragmentResources).toString())
                        setCollapsingTopSubtitleTextColor(
                            getThemeColor(R.attr.ds_textTranslucent0, requireContext())
                        )
                    }
                    adapter.replaceSections(data.items)
                    binding.rvItems.visibility = View.VISIBLE
                    // The buttons are shown only when compareToNow returns a positive value. A
                    // null depoDate yields 0, so the buttons stay hidden, the same as a zero or
                    // negative comparison.
                    val endDate = viewModel.meeting?.depoDate
                    val comparison = if (endDate != null) {
                        TimeComparator.TimeComparators.compareToNow(viewModel.timeProvider, endDate)
                    } else {
                        0
                    }
                    setContentLoading(comparison > 0)
                }
                if (result.value is LoadResult.Failure) {
                    binding.error.visibility = View.VISIBLE
                    // On error, both flags are false so the app bar behaviour matches a screen
                    // with no list content.
                    binding.appBar.setupAppBarBehavior(false, false)
                    adapter.removeSections(shimmerItems)
                    binding.appBar.setLoading(false)
                    binding.rvItems.visibility = View.GONE
                    setContentLoading(false)
                }
            }
        }

        // flowWithLifecycle stops collection below STARTED and restarts it on return, so effects
        // are handled only while the screen is visible.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                when (effect) {
                    is MeetingDetailsEffect.ShowNextScreen -> {
                        // The router is looked up in parent fragments, unlike the back handler,
                        // which finds it from the app bar.
                        findConveyRouterInParents().navigateForward(
                            effect.screenParameter
                        )
                    }

                    is MeetingDetailsEffect.ShowSnackbar -> {
                        val message = effect.message.resolve(resources).toString()
                        // The buttons container is passed as the last argument alongside the root
                        // view.
                        showWarningSnackbar(requireContext(),
                            binding.root,
                            message,
                            binding.buttonsContainer
                        ).show()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The second argument is true only when the view model holds no meeting yet. A recreated
        // view with an already loaded meeting therefore passes false.
        viewModel.load(screenData.melteNorId, viewModel.meeting == null)
    }

    /**
     * The request key and the bundle key are the same string. getBoolean returns false when the
     * key is missing, so a malformed result never reloads.
     */
    private fun setupConfirmationResult(viewModel: VelnoTroMeetingDetailsViewModel) {
        setFragmentResultListener("is_confirmation_success") { _, bundle ->
            val isSuccess = bundle.getBoolean("is_confirmation_success")
            // The reload uses the loaded meeting's id instead of screenData, and nothing happens
            // if no meeting has loaded yet.
            viewModel.meeting?.let { meeting ->
                if (isSuccess) {
                    viewModel.load(meeting.melteNorId, true)
                }
            }
        }
    }

    /**
     * A true argument shows the buttons container, and false hides it. In both cases
     * setMarginButton receives the flag together with the ds_no_margin dimension.
     */
    private fun setContentLoading(isLoading: Boolean) = binding.run {
        buttonsContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        rvItems.setMarginButton(isLoading, R.dimen.ds_no_margin)
    }
}
