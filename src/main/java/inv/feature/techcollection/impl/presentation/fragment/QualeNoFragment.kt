/*
 * Displays a collection of instruments: it fills the header from the view model's collection data,
 * builds filter chips from its type list, switches between shimmer, error and list layouts by
 * content state, and feeds the filtered instruments plus a closing disclaimer cell into the list
 * adapter. onViewCreated wires every observer first, then copies the screen arguments into the
 * view model and loads only when the view model has no collection or no instruments yet, so a
 * recreated view reuses loaded data. Back, instrument and disclaimer navigation each log an
 * analytics event keyed by the current collection name, skipped when that name is null. onResume
 * and onPause shift the activity's shared popup alert below the status bar and restore its
 * original top margin.
 */
package inv.feature.techcollection.impl.presentation.fragment

import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import analytics4.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.chip.Chip
import app.dependency.DependencyProvider
import app.ui.click.PromoImageLoadCallback
import app.melrotia.InstrumentBase
import inv.convey.screen.screenData
import inv.coreui.extensions.attachDelegates
import scope.injectUnsafe
import inv.coreui.fragment.BaseScopeFragment
import inv.design.view.alert.PopupAlertView
import inv.feature.techcollection.api.presentation.navigation.DisclaimerScreen
import inv.feature.techcollection.api.presentation.navigation.TechCollectionScreen
import inv.feature.techcollection.impl.databinding.FragmentTechCollectionBinding
import inv.feature.techcollection.impl.di.QualeNoFeatureImpl
import inv.feature.techcollection.impl.presentation.cell.DisclaimerCell
import app.instrument.model.InstrumentInfo as InstrumentModel
import app.instrument.model.QualeNoViewState
import inv.feature.techcollection.impl.presentation.viewmodel.ContentState
import inv.feature.qualeno.impl.presentation.viewmodel.QualeNoViewModel
import inv.feature.unqualtesting.api.domain.models.InstrumentTutorialType
import inv.feature.unqualtesting.api.presentation.navigation.QualifiedInstrumentDialogScreen
import inv.requkler.RequklerAdapter as CellAdapter
import app.galdanex.QualeNoCellClickListener
import app.qualeno.mapper.InstrumentListMapper
import app.di.module.DiModule
import routing.back
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import navigation.showDialog as openDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import popup.hidePopupAlert
import alert.showPopupAlert
import qualification.checkQualification
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.currency3.UiHelpers
import ui.openMarketDestination
import app.clicks2.ViewBindingDelegate

/**
 * Фрагмент технологической подборки
 */
internal class QualeNoFragment :
    BaseScopeFragment(R.layout.fragment_tech_ixvano),
    DependencyProvider {
    /**
     * Exposed through DependencyProvider; the feature's own module is the only entry.
     */
    override val dependencies: List<DiModule> = listOf(
        QualeNoFeatureImpl
    )

    private val binding by ViewBindingDelegate(FragmentTechCollectionBinding::bind)

    /**
     * Koin's viewModel delegate ties the view model to the fragment's ViewModelStore, so its state
     * outlives view recreation; the reload check in onViewCreated relies on this.
     */
    private val viewModel by viewModel<QualeNoViewModel>()

    /**
     * Screen arguments, read in onViewCreated, when choosing the shimmer variant and when the view
     * is destroyed.
     */
    private val screen by screenData<TechCollectionScreen>()

    private val tracker by injectUnsafe<AnalyticsTracker>()

    private val converter by injectUnsafe<InstrumentListMapper>()

    /**
     * Created once per fragment instance, so it survives view recreation and is attached to the
     * list again in onViewCreated.
     */
    private val adapter = CellAdapter()

    /**
     * Activity-level popup alert view found in onViewCreated; when the activity has none it stays
     * null and the margin code in onPause and onResume does nothing.
     */
    private var popupView: PopupAlertView? = null

    /**
     * The popup's top margin as first read, before any status-bar offset; onPause restores it and
     * onResume adds the status bar height to it.
     */
    private var topMargin = 0

    /**
     * Called by the list cells through QualeNoCellClickListener. checkQualification picks between
     * the two lambdas using the instrument's openingAvailability: the first opens the instrument
     * detail destination, the second shows the qualified-instrument dialog with tutorial type
     * NONE.
     */
    fun openInstrument(instrument: InstrumentModel) {
        viewModel.currentCollectionName()?.let {
            tracker.logFullEvent(it, instrument.id, instrument.title, instrument.isin)
        }
        checkQualification(
            instrument.openingAvailability,
            {
                openMarketDestination(destination = "DETAIL_INSTRUMENT", instrument = instrument.id)
            },
            {
                findConveyRouterInParents().openDialog(QualifiedInstrumentDialogScreen(InstrumentTutorialType.NONE))
            }
        )
    }

    /**
     * Shared by the system back callback, the close button and the header navigation icon, so each
     * of them logs the same event before routing back.
     */
    fun goBack() {
        viewModel.currentCollectionName()?.let { tracker.logEvent(it) }
        findConveyRouterInParents().back()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed; being enabled, it replaces
        // the activity's default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    /**
     * Runs on each view destruction, including when the fragment goes to the back stack, not only
     * on final exit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.currentCollectionName()?.let {
            tracker.logEventWithValue(it, screen.errorDetail)
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same tag as the popup shown for emptyEvent, so that error alert does not linger
        // over the next screen.
        hidePopupAlert("LOAD_PRICE_ERROR")
        popupView?.let { view ->
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            // Restoring the original margin here means onResume always adds the status bar height
            // to the base value and never stacks it across repeated pause and resume.
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
            view.layoutParams = params
        }
    }

    override fun onResume() {
        super.onResume()
        popupView?.let { view ->
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            // Example: a status bar 63 px tall and an original margin of 8 px give a top margin of
            // 71 px while resumed and 8 px while paused.
            params.setMargins(
                params.leftMargin,
                UiHelpers.getStatusBarHeight(resources) + topMargin,
                params.rightMargin,
                params.bottomMargin
            )
            view.layoutParams = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachDelegates(DesignPromoAppBarDelegate(this, binding.header))

        viewModel.collectionData.observe(viewLifecycleOwner, ::setupQualeNo)

        // Chips are rebuilt on every emission; removeAllViews keeps earlier chips from piling up,
        // and the list stays hidden when the type list is empty.
        viewModel.types.observe(viewLifecycleOwner) { collection ->
            binding.chipsScrollView.isVisible = collection.isNotEmpty()
            if (collection.isNotEmpty()) {
                val chipGroup = binding.chipGroup
                // Defaults to the first chip; a stored index must be within the new list, since it
                // indexes chips directly.
                val selectedIndex = viewModel.selectedIndex ?: 0
                val onChipChecked = viewModel::checkChip
                val inflater = LayoutInflater.from(chipGroup.context)
                chipGroup.removeAllViews()
                val chips = collection.map { chipModel ->
                    val chip = inflater.inflate(R.layout.item_chip, chipGroup, false) as Chip
                    chip.text = chipModel.title
                    // Generated ids let the checked-change listener map the checked id back to its
                    // position in chips and thus in collection.
                    chip.id = View.generateViewId()
                    chipGroup.addView(chip)
                    chip
                }
                chipGroup.setOnCheckedChangeListener { _, checkedId ->
                    val checkedIndex = chips.indexOfFirst { it.id == checkedId }
                    // indexOfFirst gives -1 when the id belongs to none of these chips, for
                    // example View.NO_ID when the selection is cleared.
                    if (checkedIndex >= 0) {
                        onChipChecked(collection[checkedIndex])
                    }
                }
                // Checking the chip after the listener is set makes the initial selection go
                // through checkChip as well.
                chipGroup.check(chips[selectedIndex].id)
            }
        }

        viewModel.contentState.observe(viewLifecycleOwner, ::updateScreenState)

        viewModel.emptyEvent.observe(viewLifecycleOwner) {
            // The duration and theme values are passed to the shared popup unchanged; the tag is
            // what onPause hides it by.
            showPopupAlert(
                PopupAlertConfig(
                    title = StringResolver(R.string.tech_ixvano_load_changes_error),
                    icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
                    popupTheme = 0,
                    duration = 2,
                    tag = "LOAD_PRICE_ERROR"
                )
            )
        }

        viewModel.filteredInstrumentsLiveData.observe(viewLifecycleOwner, ::updateInstruments)

        with(binding) {
            // Passing the fragment lets the listener call openInstrument for tapped cells.
            adapter.clickListener = QualeNoCellClickListener(this@QualeNoFragment)
            close.setOnClickListener {
                goBack()
            }
            newErrorView.setButtonOnClickListener {
                viewModel.loadQualeNo()
            }
            header.setNavigationClickListener {
                goBack()
            }

            instrumentList.setDetachableAdapter(adapter)
        }

        // May be null; the safe cast below falls back to a top margin of 0 when the popup's layout
        // params carry no margins.
        val popup = requireActivity().findViewById<PopupAlertView>(R.id.container_popup)
        popup?.let {
            topMargin = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
        popupView = popup

        // Arguments are copied on every view creation, but a load starts only when the collection
        // is missing or the instrument list is null or empty, so returning from the back stack
        // with data does not reload.
        viewModel.apply {
            collectionCode = screen.collectionCode
            collectionName = screen.type
            errorDetail = screen.errorDetail
            selectedInstrumentId = screen.selectedInstrumentId
            if (mutableCollection.value == null || instrumentsState.value.isNullOrEmpty()) {
                loadQualeNo()
            }
        }
        tracker.flush()
    }

    private fun setupQualeNo(state: QualeNoViewState) {
        with(binding) {
            header.toolbarTitleText = state.title
            header.collapsingTitleText = state.title
            header.collapsingSubtitleText = state.timeCreatedText
            val descriptionText = state.description
            // An empty description hides its view instead of leaving a blank line.
            description.isVisible = descriptionText.isNotEmpty()
            description.text = descriptionText
            val imageUrl = viewModel.preferences.resolve(state.imageUrl)
            val request = ImageRequest.Builder(header.context)
                .data(imageUrl)
                .target(PromoImageLoadCallback(header))
                .apply {
                    // The themed background is used as placeholder and error image only when the
                    // attribute resolves; otherwise the request has neither.
                    ThemeAttrs.resolveDrawable(R.attr.ds_investorPromoNavBarBackground, header.context)?.let { res ->
                        placeholder(res)
                        error(res)
                    }
                }
                .build()
            // Enqueued on the image loader of the request's context; PromoImageLoadCallback
            // receives the result for the header.
            request.context.imageLoader.enqueue(request)
        }
    }

    private fun updateScreenState(state: ContentState) {
        with(binding) {
            when (state) {
                ContentState.INITIALIZED -> {
                    setContentVisible(false)
                    header.setExpandableVisible(true)
                    header.isVisible = true
                    instrumentScroll.isVisible = true
                    qualeNoAppBar.isVisible = false
                    instrumentList.isVisible = false
                    // Compared in lowercase on both sides, so "ups_downs" or "Ups_Downs" picks the
                    // grow-and-fall shimmer; a null type picks the common shimmer.
                    val parentCollectionType = screen.type?.lowercase()
                    if (parentCollectionType == "UPS_DOWNS".lowercase()) {
                        shimmerGrowAndFall.root.isVisible = true
                        shimmerCommon.root.isVisible = false
                    } else {
                        shimmerGrowAndFall.root.isVisible = false
                        shimmerCommon.root.isVisible = true
                    }
                }

                // This state shows the error view and close button and hides the header and the
                // instrument scroll.
                ContentState.LOADED -> {
                    setContentVisible(true)
                    shimmerGrowAndFall.root.isVisible = false
                    shimmerCommon.root.isVisible = false
                    header.isVisible = false
                    instrumentScroll.isVisible = false
                }

                // Shows the app bar and instrument list with a non-expandable header; shimmers,
                // error view and close button are hidden.
                ContentState.UPDATED -> {
                    setContentVisible(false)
                    shimmerGrowAndFall.root.isVisible = false
                    shimmerCommon.root.isVisible = false

                    header.setExpandableVisible(false)
                    qualeNoAppBar.isVisible = true
                    instrumentList.isVisible = true
                    header.isVisible = true
                    instrumentScroll.isVisible = true
                }
            }
        }
    }

    private fun updateInstruments(instruments: List<InstrumentBase>) {
        // The disclaimer cell always comes last, after the converted instrument cells; its text is
        // empty while collectionData has no value.
        adapter.updateSections(
            converter.convert(instruments) + DisclaimerCell(
                text = viewModel.collectionData.value?.disclaimer ?: ""
            ) {
                // Tapping the disclaimer logs the screen, if a collection name exists, then opens
                // DisclaimerScreen.
                viewModel.currentCollectionName()?.let { tracker.logScreen(it) }
                findConveyRouterInParents().navigateForward(DisclaimerScreen())
            },
            true
        )
    }

    /**
     * Toggles the error view and the close button together; only the LOADED state passes true.
     */
    private fun setContentVisible(isVisible: Boolean) {
        with(binding) {
            newErrorView.isVisible = isVisible
            close.isVisible = isVisible
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
