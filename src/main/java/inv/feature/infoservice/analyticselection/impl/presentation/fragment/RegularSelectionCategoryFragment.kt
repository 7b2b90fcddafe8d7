/*
 * Renders one selection screen: it asks the view model to load the selection named by the screen
 * argument, then draws each non-null state into a collapsing header, a background image, a chip
 * row and a view pager with one page per category. Errors either replace the content with an error
 * container or, for the qualification case, open another screen and render the state carried by
 * the exception once that screen is dismissed. The status bar appearance follows the header's
 * collapsed state, and the appearance found on first creation is kept in the view model and put
 * back on errors and when the view is destroyed.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.os.BundleCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import sollevel.ui.CategoryPagerAdapter
import coil.ImageLoader
import coil.request.ImageRequest
import app.sollevel.collect.RegularSelectionCollector
import com.google.android.material.chip.Chip
import app.module.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.analyticselection.api.domain.model.SolleVelAttemptCountException
import inv.feature.infoservice.analyticselection.api.domain.model.SolleVelContentType
import inv.feature.infoservice.analyticselection.api.domain.model.SolleVelNotFoundException
import inv.feature.infoservice.analyticselection.api.presentation.navigation.RegularSelectionCategoryScreen
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionCategoryFmtBinding
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionCategoryShimmersBinding
import inv.feature.infoservice.analyticselection.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.analyticselection.impl.presentation.model.QualificationDeeplinkException
import inv.feature.infoservice.analyticselection.impl.presentation.viewmodel.RegularSelectionCategoryViewModel
import inv.feature.infoservice.common.presentation.navigation.DifficultType
import inv.feature.infoservice.common.presentation.navigation.InfoServiceDifficultInstrumentScreen
import lifecycle.ChipClickListener
import lifecycle.ImageTargetListener
import lifecycle.PagerStateListener
import ru.melrano.investor.R
import app.selection.disclaimer.CategorySelectionViewState
import app.settings.ThemeSettings
import ui.ViewModelScopes.isDarkTheme as isNightMode
import app.settings2.FeatureToggles as SmFeatureToggle
import app.analytics9.AnalyticsLogger
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.showDialog as navigateTo
import inv.feature.infoservice.sollevel.impl.presentation.fragment.setButtonText
import inv.feature.infoservice.sollevel.impl.presentation.fragment.setCollapsingSubtitleText
import inv.feature.infoservice.sollevel.impl.presentation.fragment.setCollapsingTitleText
import inv.feature.infoservice.sollevel.impl.presentation.fragment.setSubTitle
import inv.feature.infoservice.sollevel.impl.presentation.fragment.setTitle
import inv.feature.infoservice.sollevel.impl.presentation.fragment.setToolbarTitleText
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RegularSelectionCategoryFragment : BaseScopeFragment(R.layout.analytic_selection_category_fmt), DependencyProvider {

    override val dependencies = listOf(SolleVelFeatureImpl)


    /**
     * Состояние экрана.
     */
    @JvmField internal var viewState: CategorySelectionViewState? = null

    /**
     * Позиция выбранной категории.
     */
    internal var selectedChipIndex: Int? = null

    /**
     * Text of the last chip handled by selectChipAt; it is sent with the exit analytics event only
     * when contentType is BONDS.
     */
    private var selectedCategoryName: String? = null

    /**
     * Тип контента первой категории.
     */
    private var contentType: SolleVelContentType? = null

    /**
     * Загрузчик изображений.
     */
    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { scope.get<ImageLoader>() }

    /**
     * Настройки темы приложения.
     */
    internal val themeSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<ThemeSettings>() }

    /**
     * Решает, нужно ли отправлять аналитику при выходе с экрана.
     */
    private val qualificationChecker by lazy(LazyThreadSafetyMode.NONE) { scope.get<SmFeatureToggle>() }

    /**
     * Вьюмодель для хранения данных.
     */
    private val viewModel by viewModel<RegularSelectionCategoryViewModel>()

    /**
     * Kept internal so AppBarOffsetListener and the other listeners can reach the header, tabs and
     * pager.
     */
    internal val binding by ViewBindingDelegate(AnalyticSelectionCategoryFmtBinding::bind)

    /**
     * Биндинг с шиммерами.
     */
    private val shimmersBinding by ViewBindingDelegate(AnalyticSelectionCategoryShimmersBinding::bind)

    /**
     * Адаптер для переключения страниц с контентом.
     */
    private var pagerAdapter: CategoryPagerAdapter? = null

    /**
     * Read once under the key convey_screen; requireNotNull throws IllegalArgumentException if the
     * argument is absent, so the fragment must be created with it.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "convey_screen", RegularSelectionCategoryScreen::class.java))
    }

    /**
     * Слушатель переключения категорий.
     */
    internal val pageChangeListener = lazy(LazyThreadSafetyMode.NONE) { CategoryPageChangeListener(this) }

    /**
     * Слушатель скролла аппбара.
     */
    private val appBarListener = AppBarOffsetListener(this)

    /**
     * Resolved from the scope on first use, which sendResultAndExit reaches only when analytics is
     * enabled.
     */
    @JvmField internal val analytics = lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsLogger>() }

    /**
     * The page change listener's view of the analytics switch (Java reads the field).
     */
    @JvmField internal val featureToggles = lazy(LazyThreadSafetyMode.NONE) { qualificationChecker }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The light-status-bar flag is captured only once per view model, so recreating the view
        // does not overwrite it with the appearance this screen set itself;
        // restoreStatusBarAppearance writes it back.
        if (viewModel.flag == null) {
            val windowInsetsController = ViewCompat.getWindowInsetsController(requireActivity().window.decorView)
            viewModel.flag = windowInsetsController?.isAppearanceLightStatusBars
        }
        // Registering the offset listener and reading the collapsed state wait until the header is
        // about to draw, so it has been measured by then.
        binding.header.doOnPreDraw {
            binding.header.addOnOffsetChangedListener(appBarListener)
            updateStatusBarAppearance()
        }

        showLoading()
        // The back button shown while loading leaves without analytics, whereas the header
        // navigation goes through sendResultAndExit.
        setThrottledClickListener({ findConveyRouterInParents().goBack() }, binding.loadingNavigation)
        binding.header.setNavigationClickListener {
            sendResultAndExit()
        }

        // Every non-null state is rendered. These collectors run in the view lifecycle scope, so
        // they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.filterNotNull().collect { state ->
                applyViewState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Dynamic data is observed only after the first non-null state arrives, and then only
            // while the lifecycle is at least STARTED; each emission goes to
            // RegularSelectionCollector.
            viewModel.state.filterNotNull().first()
            viewModel.dynamicDataSource.observeDynamicData(null).flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(RegularSelectionCollector(viewModel))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errors.collect(::showError)
        }
        // Requested on every onViewCreated with the target id and the isOtherSelections flag from
        // the screen argument.
        viewModel.loadSelection(screen.targetSelectionId, screen.isOtherSelections)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only on recreation: it restores the chip row scroll and the selected index written
        // by onSaveInstanceState, with 0 used when a key is missing.
        if (savedInstanceState != null) {
            binding.horizontalScroll.scrollTo(savedInstanceState.getInt("scroll_position", 0), 0)
            selectedChipIndex = savedInstanceState.getInt("category_position", 0)
        }
    }

    /**
     * Показывает экран ошибки в зависимости от её типа.
     */
    private fun showError(throwable: Throwable) {
        // Every branch except the qualification one restores the initial status bar, detaches the
        // offset listener, hides the header, pager and shimmers, and shows the error container.
        when (throwable) {
            is SolleVelNotFoundException -> {
                restoreStatusBarAppearance()
                binding.error.setTitle(getString(R.string.analytic_selection_error_title_not_found))
                binding.error.setSubTitle(getString(R.string.analytic_selection_error_subtitle_not_found))
                binding.error.setButtonText(getString(R.string.infoservice_common_error_button))
                binding.error.setButtonOnClickListener { findConveyRouterInParents().goBack() }
                binding.header.isVisible = false
                binding.detailViewPager.isVisible = false
                shimmersBinding.shimmers.isVisible = false
                binding.errorContainer.isVisible = true
            }

            is QualificationDeeplinkException -> {
                // The result listener is registered before navigating so the dismiss result is
                // caught; on dismiss, the state bundled in the exception is rendered as if the
                // view model had emitted it.
                setFragmentResultListener("InfoServiceDifficultInstrumentScreenDismiss") { _, _ ->
                    updateStatusBarAppearance()
                    applyViewState(throwable.viewState)
                }
                findConveyRouterInParents().navigateTo(InfoServiceDifficultInstrumentScreen(DifficultType.Qualification, null, null))
            }

            is SolleVelAttemptCountException -> {
                restoreStatusBarAppearance()
                binding.error.setTitle(getString(R.string.data_not_loaded))
                binding.error.setSubTitle(getString(R.string.analytic_selection_error_subtitle_attempt_count))
                binding.error.setButtonText(getString(R.string.infoservice_common_error_button))
                // When the attempt limit is reached, no action button is offered.
                binding.error.setButtonVisible(false)
                binding.header.isVisible = false
                binding.detailViewPager.isVisible = false
                shimmersBinding.shimmers.isVisible = false
                binding.errorContainer.isVisible = true
            }

            else -> {
                restoreStatusBarAppearance()
                binding.error.setTitle(getString(R.string.data_not_loaded))
                binding.error.setSubTitle(getString(R.string.infoservice_common_error_update_subtitle))
                // Generic errors offer a retry that repeats the same load with the screen
                // argument's values.
                binding.error.setButtonOnClickListener { viewModel.loadSelection(screen.targetSelectionId, screen.isOtherSelections) }
                binding.header.isVisible = false
                binding.detailViewPager.isVisible = false
                shimmersBinding.shimmers.isVisible = false
                binding.errorContainer.isVisible = true
            }
        }
    }

    /**
     * Отправляет аналитику и закрывает экран.
     */
    fun sendResultAndExit() {
        // Example: with analytics enabled and a first category of type BONDS, the event carries
        // the selected chip text; for any other type, or before any chip is selected, it carries
        // null.
        if (qualificationChecker.isAnalyticsEnabled()) {
            analytics.value.logEvent(
                screen.targetSelectionId,
                selectedCategoryName.takeIf { contentType == SolleVelContentType.BONDS }
            )
        }
        findConveyRouterInParents().goBack()
    }

    /**
     * Показывает, скрывает необходимые вью, когда идет загрузка данных
     */
    private fun showLoading() = with(binding) {
        // Shows shimmers under an expandable header while content is hidden; applyViewState
        // reverses each of these flags.
        errorContainer.isVisible = false
        detailViewPager.isVisible = false
        header.isVisible = true
        header.setExpandableVisible(true)
        shimmersBinding.shimmers.isVisible = true
        updateStatusBarAppearance()
    }

    private fun applyViewState(viewState: CategorySelectionViewState) {
        this.viewState = viewState
        // Takes the first category's content type; an empty category list keeps the previous value
        // instead of clearing it.
        contentType = viewState.categories.firstOrNull()?.contentType ?: contentType

        binding.header.setToolbarTitleText(getString(viewState.title))
        binding.header.setCollapsingTitleText(getString(viewState.title))
        binding.header.setCollapsingSubtitleText(getString(viewState.subtitle))
        val request = ImageRequest.Builder(requireContext())
            .data(viewState.backgroundUrl)
            .target(ImageTargetListener(this))
            .build()
        imageLoader.enqueue(request)
        with(binding.detailViewPager) {
            // ViewPager2 does not save its own state here, so after recreation the page position
            // comes from this fragment's restored fields.
            this.isSaveEnabled = false
            // The adapter is created once per fragment instance with the categories of the first
            // state applied and survives view recreation; later states reuse it and do not pass it
            // their category list.
            adapter = pagerAdapter ?: CategoryPagerAdapter(this@RegularSelectionCategoryFragment, viewState.categories).also {
                pagerAdapter = it
            }
            // Keeps every page alive; for example, 4 categories give a limit of 4. With no
            // categories the default is used, because ViewPager2 rejects a limit of 0.
            offscreenPageLimit = if (viewState.categories.isNotEmpty()) {
                viewState.categories.size
            } else {
                ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            }
            // PagerStateListener runs once, before the next draw after the adapter is attached.
            OneShotPreDrawListener.add(this, PagerStateListener(this, this@RegularSelectionCategoryFragment, viewState))
        }
        // Chips are inflated only while the row is empty, so later states add no duplicates and
        // the first set of names and the first count stay.
        if (binding.tabs.childCount == 0) {
            viewState.categories.forEachIndexed { index, category ->
                with(binding.tabs) {
                    val categoryName = category.categoryName
                    val chip = layoutInflater.inflate(R.layout.analytic_selection_category_tab_item, this, false) as Chip
                    chip.apply {
                        text = categoryName
                        isCheckable = true
                        // Each chip's listener captures the chip's index in categories.
                        setOnClickListener(ChipClickListener(this@RegularSelectionCategoryFragment, index))
                    }
                    addView(chip)
                }
            }
        }
        shimmersBinding.shimmers.isVisible = false
        binding.errorContainer.isVisible = false
        binding.header.isVisible = true
        binding.header.setExpandableVisible(false)
        binding.detailViewPager.isVisible = true
    }

    /**
     * Устанавливает состояние выбранного таба.
     */
    fun selectChipAt(position: Int) {
        updateStatusBarAppearance()
        (binding.tabs.getChildAt(position) as? Chip)?.let {
            it.isChecked = true
            selectedCategoryName = it.text.toString()
            // An unmeasured chip has width 0 and gets no scroll. Otherwise the row scrolls so the
            // chip sits near the middle of the root; for example, root width 1000, left 1200,
            // width 200 and left padding 16 give 1200 - 500 + 100 + 16 = 816.
            if (it.width != 0) {
                binding.horizontalScroll.smoothScrollTo(
                    it.left - (binding.root.width / 2) + (it.width / 2) + it.paddingLeft,
                    it.top
                )
            }
        }
        // Stored even if no chip exists at that position yet.
        selectedChipIndex = position
    }

    /**
     * Делает иконки статус-бара тёмными, если аппбар свёрнут и включена светлая тема.
     */
    internal fun updateStatusBarAppearance(isExpanded: Boolean? = null) {
        // With no argument the header's collapsed state decides; AppBarOffsetListener passes its
        // scrim visibility instead.
        val isScrimVisible = isExpanded ?: binding.header.isCollapsed
        val isLightStatusBar = if (isScrimVisible) {
            themeSettings.getAppTheme()
            !isNightMode(requireContext())
        } else {
            false
        }
        // From Android 11 the insets controller is used. Older versions only set or clear
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view and keep its other bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(requireActivity().window.decorView)?.isAppearanceLightStatusBars = isLightStatusBar
        } else {
            val decorView = activity?.window?.decorView
            if (decorView != null) {
                decorView.systemUiVisibility = if (isLightStatusBar) {
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    private fun restoreStatusBarAppearance() {
        // The listener is detached first so that later offsets cannot override the restored
        // appearance. If no flag was captured, the appearance is left as it is.
        binding.header.removeOnOffsetChangedListener(appBarListener)
        viewModel.flag?.let {
            ViewCompat.getWindowInsetsController(requireActivity().window.decorView)?.isAppearanceLightStatusBars = it
        }
    }

    override fun onDestroy() {
        // The adapter outlives view recreation and is released only when the fragment itself is
        // destroyed.
        pagerAdapter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Reading value creates the listener if it was never used, only in order to unregister it;
        // clearing the adapter unhooks the retained adapter from the dying pager.
        binding.detailViewPager.unregisterOnPageChangeCallback(pageChangeListener.value)
        binding.detailViewPager.adapter = null
        restoreStatusBarAppearance()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The scroll position needs the binding, so it is saved only while a view exists; the chip
        // index is saved even without a view.
        if (view != null) {
            outState.putInt("scroll_position", binding.horizontalScroll.scrollX)
        }
        selectedChipIndex?.let {
            outState.putInt("category_position", it)
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
