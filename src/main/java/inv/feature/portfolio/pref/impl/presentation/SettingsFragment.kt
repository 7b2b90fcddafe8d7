/*
 * Shows the portfolio settings screen: a snapping carousel of accounts above a list of settings
 * sections, with shimmer placeholders until the accounts load. The view model's subscription runs
 * between onStart and onStop. On the view it emits the selected index, header details and the
 * account list, which this fragment collects. Two section delegates fill the main and extra
 * sections through create, which hands them the adapters kept in sectionAdapters. Visibility
 * settings are saved and a "changed" result is posted under "portfolio_settings" when the carousel
 * snaps to an account and, once accounts have loaded, on stop.
 */
package inv.feature.portfolio.pref.impl.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.fragment.app.setFragmentResult
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.clicks2.ViewBindingDelegate
import app.dependency.DependencyProvider
import app.portfolio.analytics.ViewAnalyticsListener
import app.result2.LoadResult
import app.cells.BindableItem
import app.cells.Cell
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import app.ui.decoration2.SpacingItemDecoration
import app.scroll.ScrollPositionListener
import agreement.coordinator.AgreementCoordinatorTag
import agreement.coordinator.ScopedViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import inv.accessibility.utils.applyRecyclerPageAnnouncements
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.pref.api.navigation.RenameDialogScreen
import inv.feature.portfolio.pref.impl.databinding.FragmentSettingsBinding
import inv.feature.portfolio.pref.impl.di.PortfolioPreferencesFeatureImpl
import inv.feature.portfolio.pref.impl.presentation.cell.AccountCell
import inv.feature.portfolio.pref.impl.presentation.cell.AccountShimmerCell
import inv.feature.portfolio.pref.impl.presentation.cell.CheckableShimmerCell
import inv.feature.portfolio.pref.impl.presentation.delegate.ExtraSectionDelegate
import inv.feature.portfolio.pref.impl.presentation.delegate.MainSectionDelegate
import inv.feature.portfolio.pref.impl.presentation.delegate.SettingsSnackbarDelegate
import app.portfolio.agreement.AgreementInfoVO
import inv.feature.portfolio.pref.impl.presentation.model.SettingsSections
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.portfolio.sorting3.DraggableCellTouchCallback
import unnamed.CommonUtils2
import kotlin.math.abs

class SettingsFragment :
    BaseScopeFragment(R.layout.fragment_settings),
    ScopedViewModelFactory,
    DependencyProvider {

    /**
     * The feature module whose dependencies this fragment provides to its scope.
     */
    override val dependencies = listOf(PortfolioPreferencesFeatureImpl)

    private val viewModel: SettingsViewModel2 by viewModel()

    /**
     * Resolved from the fragment scope on first use; the NONE lazy mode adds no locking, so it
     * relies on access from a single thread.
     */
    private val tracker: ViewAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ViewAnalyticsListener>()
    }

    private val binding: FragmentSettingsBinding by ViewBindingDelegate(FragmentSettingsBinding::bind)

    /**
     * The delegates are built with the fragment and attached in init, together with the snackbar
     * delegate.
     */
    private val mainSectionDelegate = MainSectionDelegate(this)
    private val extraSectionDelegate = ExtraSectionDelegate(this)

    // список для шиммера карусели счетов
    private val accountsShimmerAdapter = HeaderedItemList().apply {
        // The only item is a single account shimmer footer, and it is the first section of the
        // carousel adapter.
        setFooter(AccountShimmerCell())
    }

    // основная секция списка настроек
    private val accountsAdapter = HeaderedItemList()

    /**
     * The footer is a nested list of three checkable shimmer rows: two created with true and one
     * with false.
     */
    private val extraShimmerAdapter = HeaderedItemList().also {
        it.setFooter(
            HeaderedItemList().apply {
                addAll(
                    listOf(
                        CheckableShimmerCell(true),
                        CheckableShimmerCell(true),
                        CheckableShimmerCell(false),
                    )
                )
            }
        )
    }

    // адаптеры секций по ключам
    private val sectionAdapters: LinkedHashMap<AgreementCoordinatorTag, Cell> = linkedMapOf(
        SettingsSections.MAIN_SECTION to accountsAdapter,
        SettingsSections.EXTRA_SECTION to extraShimmerAdapter,
    )

    // адаптер карусели счетов
    private val accountsListAdapter = CellAdapter().apply {
        // Only AccountCell clicks react: they record a click and open the rename dialog with the
        // account's display name, or an empty string if it is null, plus its number.
        clickListener = object : ItemClickListener {
            override fun onItemClick(item: BindableItem<*>, view: View?, position: Any?) {
                when (item) {
                    is AccountCell -> {
                        tracker.onClicked()
                        val agreement = item.agreementInfo

                        CommonUtils2.showDialog(
                            CommonUtils2.findConveyRouterInParents(this@SettingsFragment),
                            RenameDialogScreen(
                                agreement.displayName.orEmpty(),
                                agreement.number
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }

        // в начале шиммер, пока не придет ответ
        addSection(accountsShimmerAdapter)
    }

    /**
     * Sections are added in the map's insertion order, so the main section comes before the extra
     * section.
     */
    private val sectionsListAdapter = CellAdapter().apply {
        addSections(sectionAdapters.values.toList())
    }

    /**
     * Holds the drag helper for the content list, so it is attached at most once per fragment
     * instance.
     */
    private var indicatorAttacher: ItemTouchHelper? = null

    init {
        attachDelegates(mainSectionDelegate, extraSectionDelegate, SettingsSnackbarDelegate(this))
    }

    // отдает адаптер секции по ключу
    override fun <C : Cell> create(key: AgreementCoordinatorTag): C {
        // getValue throws for a key that has no entry in sectionAdapters, and the result is cast
        // unchecked to the caller's type C.
        return sectionAdapters.getValue(key) as C
    }

    override fun onStart() {
        super.onStart()

        // Paired with onStop, which cancels the job this starts, so every onStart subscribes
        // afresh.
        viewModel.subscribe()
    }

    override fun onStop() {
        super.onStop()

        // Clearing the reference after cancelling lets the next subscribe start without a finished
        // job still in place.
        viewModel.subscriptionJob?.cancel()
        viewModel.subscriptionJob = null

        // если счет еще не сохранен, сохраняем выбранный
        val prefsStore = viewModel.preferencesRepository
        // Runs only when the store has no current key, and then acts on the number of the
        // agreement selected in the view model, if there is one.
        if (prefsStore.currentKey() == null) {
            val selected = viewModel.currentAgreement.value
            if (selected != null) {
                prefsStore.remove(selected.number)
            }
        }

        // проверяем, сохранился ли стейт с реальным списком
        if (LoadResult.isSuccess(viewModel.agreementsFlow.value.value)) {
            viewModel.saveVisibilityConfiguration(
                mainSectionDelegate.getCellKeys(),
                extraSectionDelegate.getCheckedStates()
            )

            setFragmentResult(
                result = bundleOf(
                    "changed" to true
                ),
                requestKey = "portfolio_settings"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = binding

        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The listener compares the app bar offset with a threshold taken from the carousel's
        // account number view to switch the toolbar subtitles.
        viewBinding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(viewBinding))

        viewBinding.recyclerContent.setDetachableAdapter(sectionsListAdapter)

        val snapHelper = PagerSnapHelper()

        // Called with the snapped carousel position; positions that do not hold an AccountCell are
        // ignored.
        val scrollListener = ScrollPositionListener(snapHelper) {
            val cell = accountsListAdapter.getItemAt(it) as? AccountCell ?: return@ScrollPositionListener

            // Runs before setCurrentAgreement, so the save happens while the previously snapped
            // agreement is still current.
            viewModel.saveVisibilityConfiguration(
                mainSectionDelegate.getCellKeys(),
                extraSectionDelegate.getCheckedStates()
            )
            viewModel.setCurrentAgreement(cell.agreementInfo)

            setFragmentResult(
                result = bundleOf(
                    "changed" to true
                ),
                requestKey = "portfolio_settings"
            )
        }

        with(viewBinding.recyclerCarousel) {
            setDetachableAdapter(accountsListAdapter)
            addItemDecoration(SpacingItemDecoration())
            // The pager snap helper makes the carousel stop on one account at a time, and the
            // scroll listener reads its snap position.
            snapHelper.attachToRecyclerView(this)
            addOnScrollListener(scrollListener)
        }

        viewBinding.indicator.setRecyclerView(viewBinding.recyclerCarousel)
        // Adds page announcements to the carousel for accessibility services.
        viewBinding.recyclerCarousel.applyRecyclerPageAnnouncements()

        // прокручиваем карусель к выбранному счету
        viewLifecycleOwner.lifecycleScope.launch {
            // Skipping the index the carousel already snapped to avoids a redundant scroll, and
            // with it another round through the scroll listener.
            viewModel.selectedIndexFlow.collect { id ->
                if (id != scrollListener.snapPosition) {
                    viewBinding.recyclerCarousel.smoothScrollToPosition(id)
                }
            }
        }

        // подписываемся на изменения счета в шапке
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission overwrites both header subtitles; the number is prefixed with a space
            // to separate it from the name.
            viewModel.agreementDetailsFlow.collect { agreement ->
                binding.subtitleLeft.text =
                    agreement.displayName
                binding.subtitleRight.text =
                    " ${agreement.number}"
            }
        }

        // подписываемся на список счетов
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.agreementsFlow.collect { agreements ->
                val value = agreements.value

                if (LoadResult.isSuccess(value)) {
                    // Once accounts arrive, both shimmer lists are emptied, so their placeholders
                    // leave the carousel and the extra section.
                    accountsShimmerAdapter.clear()
                    extraShimmerAdapter.clear()
                }

                if (LoadResult.isSuccess(value)) {
                    // The success value is cast unchecked to a list of agreements, and each one
                    // becomes an AccountCell.
                    accountsListAdapter.updateSections(
                        (value as List<AgreementInfoVO>).map { AccountCell((it)) },
                        true,
                    )

                    // Only the first successful emission creates and attaches the drag helper to
                    // the content list; later emissions reuse it.
                    if (indicatorAttacher == null) {
                        indicatorAttacher = ItemTouchHelper(
                            DraggableCellTouchCallback(accountsAdapter, tracker),
                        ).apply {
                            attachToRecyclerView(binding.recyclerContent)
                        }
                    }
                }

                // A failed load triggers subscribe again, so the view model retries the load.
                if (value is LoadResult.Failure) {
                    viewModel.subscribe()
                }
            }
        }

        tracker.onResumed()
    }

    private inner class AppBarOffsetListener(private val binding: FragmentSettingsBinding) :
        AppBarLayout.OnOffsetChangedListener {
        private var subtitlesHidden = false
        /**
         * Stays at -1 until the account number view is found; until then any offset satisfies
         * abs(offset) > -1.
         */
        private var collapseThreshold = -1f

        override fun onOffsetChanged(appBarLayout: AppBarLayout, zapPosition: Int) {
            if (collapseThreshold == -1f) {
                val textNumber = binding.recyclerCarousel.findViewById<TextView>(
                    R.id.text_account_number
                )
                if (textNumber != null) {
                    // The threshold is the number view's bottom plus the carousel's top margin;
                    // for example, a bottom of 120 and a margin of 16 give 136.
                    collapseThreshold = (textNumber.bottom + ((binding.recyclerCarousel
                        .layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toFloat()
                }
            }

            when {
                // With a threshold of 136, an offset of -140 takes this branch, while -130 does
                // not.
                !subtitlesHidden && abs(zapPosition) > collapseThreshold -> {
                    val isTextNameNotBlank = binding.subtitleLeft.text.isNotBlank()
                    val isTextNumberNotBlank = binding.subtitleRight.text.isNotBlank()

                    // If both subtitles are blank nothing changes, and the flag stays false, so
                    // the check runs again on the next offset.
                    if (isTextNameNotBlank || isTextNumberNotBlank) {
                        val transition: Transition = AutoTransition()
                        transition.setDuration(300L)
                        TransitionManager.beginDelayedTransition(
                            binding.toolbarTitleLayout,
                            transition,
                        )

                        // The flag becomes true once the non-blank subtitles are made visible;
                        // each subtitle that is blank is set to GONE.
                        subtitlesHidden = true
                        binding.subtitleLeft.visibility = if (isTextNameNotBlank) View.VISIBLE else View.GONE
                        binding.subtitleRight.visibility = if (isTextNumberNotBlank) View.VISIBLE else View.GONE
                    }
                }

                // Scrolling back below the threshold animates both subtitles to GONE and resets
                // the flag, so the first branch can run again.
                subtitlesHidden && abs(zapPosition) < collapseThreshold -> {
                    val transition: Transition = AutoTransition()
                    transition.setDuration(300L)
                    TransitionManager.beginDelayedTransition(
                        binding.toolbarTitleLayout,
                        transition,
                    )

                    subtitlesHidden = false
                    binding.subtitleLeft.visibility = View.GONE
                    binding.subtitleRight.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
