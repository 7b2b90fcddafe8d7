/*
 * Renders a promotion's sale conditions. It reads the screen arguments, builds a view model keyed
 * by the screen's type and source, and watches two streams from it: navigation commands and the
 * load state of a list of summary items. On success the items become adapter cells inside a
 * view-lifecycle coroutine, because gift icons are loaded before their cells are built. The view
 * model's hasFeature flag is checked throughout: it picks the layout, the cell classes and where
 * the disclaimer appears. Every analytics event is sent with the screen's type and source.
 */
package inv.feature.promotions.impl.presentation.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.ui.binding2.FragmentSaleConditionsBinding
import app.di.module.DiModule
import app.dependency.DependencyProvider
import app.feature.FormatSettings
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import promotions.gift.sell.ButtonInfo
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import app.bundle.BundleCompat
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.openInBrowserSafely as openInBrowserSafelyFromFragment
import inv.coreui.extensions.openUrlSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.promotions.api.presentation.navigation.SaleConditionsScreen
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionCell
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionOldCell
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionsDescriptionCell
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionsDescriptionOldCell
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionsDisclaimerCell
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionsHeaderCell
import inv.feature.promotions.impl.presentation.cell.ItemSaleConditionsHeaderOldCell
import inv.feature.promotions.impl.presentation.navigation.PromotionDisclaimerScreen
import inv.feature.promotions.impl.presentation.viewmodel.SaleConditionsNavigation
import inv.feature.promotions.impl.presentation.viewmodel.SaleConditionsViewModel
import inv.requkler.RequklerAdapter as CellAdapter
import app.promotion.ui.ActionInfo as GiftOrderVO
import app.promotion.ui.SummaryItem
import deeplink2.DeepLinks
import errors.view.ErrorViewBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import promotions.PromotionEventTracker as AnalyticsTracker
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import app.cells.BindableItem as BaseCell
import app.cells.Cell
import app.cells.ItemClickListener as LegacyEventActionClickListener
import common.exit
import unnamed.findConveyRouterInParents as findRouter
import unnamed.navigateForward as navigateTo
import app.currency3.UiHelpers

class SaleConditionsFragment : BaseScopeFragment(R.layout.fragment_sale_conditions),
    DependencyProvider,
    FormatSettings {
    override val dependencies: List<DiModule> = listOf(PromotionsFeatureImpl)

    internal val binding: FragmentSaleConditionsBinding by ViewBindingDelegate(FragmentSaleConditionsBinding::bind)
    /**
     * The screen arguments are read under the key "convey_screen", and requireNotNull throws if
     * they are missing. NONE skips lazy synchronisation, and the shown code reads this value only
     * from fragment callbacks.
     */
    private val screen: SaleConditionsScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", SaleConditionsScreen::class.java))
    }

    /**
     * Creating the view model forces the screen to be parsed, since its type and source are the
     * parameters.
     */
    private val viewModel: SaleConditionsViewModel by viewModel { parametersOf(screen.type, screen.from) }
    private val presenter: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }

    private val adapter = CellAdapter()

    /**
     * The null returns leave these formatting settings unset, and only grouping is turned off
     * explicitly.
     */
    override fun getTrimZeros(): Boolean? = null
    override fun getShowCurrency(): Boolean? = null
    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null
    override fun isGroupingUsed(): Boolean = false

    /**
     * Picks the layout once from hasFeature. With the flag set, the gradient shows, both bottom
     * buttons are hidden and taken out of contentGroup, and the list stretches down to the view
     * with id bottom. Without it, the list ends above the button.
     */
    private fun setupViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                trackEvent(presenter::onPromotionProgressBackClick)
                findRouter().exit()
            }
            contentList.setDetachableAdapter(adapter)
            backgroundGradient.isVisible = viewModel.hasFeature
            // A ConstraintLayout Group pushes its own visibility onto every view it references.
            // The buttons must leave contentGroup, or showing the group later would make them
            // visible again.
            if (viewModel.hasFeature) removeReferencedIds(R.id.button, R.id.disclaimerButton)
            button.isVisible = !viewModel.hasFeature
            disclaimerButton.isVisible = !viewModel.hasFeature
            contentList.updateLayoutParams<ConstraintLayout.LayoutParams> {
                if (viewModel.hasFeature) bottomToBottom = R.id.bottom
                else bottomToTop = R.id.button
            }
        }
    }

    private fun setupObservers() {
        // Despite its name, this stream carries navigation commands. Values other than the two
        // below are ignored.
        viewModel.errorEvent.observe(viewLifecycleOwner) { navigation ->
            when (navigation) {
                SaleConditionsNavigation.OPEN_AGREEMENT -> {
                    trackEvent(presenter::onPromotionProgressOpenBaClick)
                    openUrlSafely("https://online.broker.example/app/brokerage/agreement/short?action=create&from=InvApp2&IIA=0")
                }
                SaleConditionsNavigation.BACK -> {
                    trackEvent(presenter::onPromotionProgressCloseClick)
                    findRouter().exit()
                }
                else -> Unit
            }
        }
        // Each load state goes to updateViewState, which switches between loading, error and
        // content.
        viewModel.conditionsStateLive.observe(viewLifecycleOwner, ::updateViewState)
    }

    /**
     * Used only when hasFeature is set. It suspends because condition items with gifts wait for
     * their icons. It returns null for ButtonItem, since that item fills the separate bottom
     * button and not a list cell.
     */
    private suspend fun convertSaleConditionItem(
        currencyItem: SummaryItem,
    ): Cell? {
        return when (currencyItem) {
            is SummaryItem.HeaderItem -> {
                // заголовок
                binding.backgroundGradient.updateLayoutParams {
                    // As a side effect, the header resizes the background gradient: the preview
                    // height when isPreview is set, the promotion header height otherwise.
                    height = resources.getDimensionPixelSize(
                        if (currencyItem.isPreview) R.dimen.preview_sale_condition_header_height
                        else R.dimen.promotion_header_height
                    )
                }
                ItemSaleConditionsHeaderCell(currencyItem)
            }

            is SummaryItem.DescriptionItem -> {
                // Описание
                ItemSaleConditionsDescriptionCell(currencyItem)
            }

            is SummaryItem.ConditionItem -> {
                // Условие
                val gifts = if (!currencyItem.gifts.isNullOrEmpty()) loadImages(currencyItem.gifts) else null

                // gifts is null when the item has no gifts. loadImages can still give an empty or
                // shorter list when gifts are not icon actions or their loads fail.
                ItemSaleConditionCell(
                    currencyItem,
                    gifts,
                    ::handleActionClick,
                    ::handleGiftIconClick
                )
            }

            is SummaryItem.ButtonItem -> {
                // The button item becomes the bottom button instead of a cell, so no cell is
                // returned.
                showActionButton(currencyItem.button)
                null
            }

            is SummaryItem.DisclaimerItem -> {
                // Дисклеймер
                ItemSaleConditionsDisclaimerCell(currencyItem)
            }

            is SummaryItem.SpaceItem -> {
                // Отступ снизу
                SpaceCell(currencyItem.height, 1)
            }
        }
    }

    /**
     * Despite the name, this toggles the shimmer placeholder of the active layout, new or old, and
     * serves as the loading indicator.
     */
    private fun setDisclaimerVisible(isVisible: Boolean) {
        with(binding) {
            (if (viewModel.hasFeature) shimmer.root else shimmerOld.root).isVisible = isVisible
        }
    }

    /**
     * Rewrites the group's references without the given ids, and ids not present are ignored, so
     * repeated calls do nothing more. For example, references A, button and B with button removed
     * leave A and B.
     */
    private fun removeReferencedIds(@IdRes vararg idsToRemove: Int) {
        with(binding.contentGroup) {
            referencedIds = referencedIds
                .filterNot { idsToRemove.contains(it) }
                .toIntArray()
        }
    }

    /**
     * Only IconAction gifts are requested. Each request starts at once as its own IO job in the
     * fragment's lifecycle scope, so the loads run in parallel. They are then awaited in list
     * order, so the result keeps the gift order. A null gift list returns null.
     */
    private suspend fun loadImages(gifts: List<GiftOrderVO>?): List<Drawable>? {
        // Загружаем иконки для подарков
        val deferredImages = gifts?.filterIsInstance<GiftOrderVO.IconAction>()?.map { gift ->
            lifecycle.coroutineScope.async(Dispatchers.IO) {
                val imageRequest = ImageRequest.Builder(requireContext())
                    .apply {
                        data(gift.logoUrl)
                        // The icon is loaded as a square of the large-medium icon size and cropped
                        // to a circle.
                        val sizePx = resources.getDimensionPixelSize(R.dimen.ds_icon_size_large_medium)
                        size(sizePx, sizePx)
                        transformations(CircleCropTransformation())
                    }.build()
                val imageLoader = requireContext().imageLoader
                // execute suspends until the request ends. mapNotNull below drops any result that
                // has no drawable, so with three icons where the second fails, two drawables come
                // back: the first and the third.
                imageLoader.execute(imageRequest)
            }
        } ?: return null
        // Ждём загрузки по очереди и отбрасываем неудачные
        return deferredImages.mapNotNull { it.await().drawable }
    }

    /**
     * Logs the click, then opens the disclaimer screen with the screen type, the fixed source
     * "PROGRESS" and the disclaimer key, which may be null.
     */
    private fun navigateToDisclaimer(item: String?) {
        trackEvent(presenter::onPromotionProgressDisclaimerClick)
        findRouter().navigateTo(PromotionDisclaimerScreen(screen.type, "PROGRESS", item))
    }

    // Передаёт событию аналитики параметры экрана
    private fun trackEvent(event: (String, String) -> Unit) {
        event(screen.type, screen.from)
    }

    /**
     * An icon gift logs a logo click, then opens the app's asset screen through a deep link built
     * from its ticker and class code. An empty gift opens its deeplink in a browser only when one
     * is set, and it sends no analytics.
     */
    private fun handleGiftIconClick(gift: GiftOrderVO) {
        when (gift) {
            is GiftOrderVO.IconAction -> {
                presenter.onPromotionProgressGiftLogoClick(screen.type, screen.from, gift.ticker)
                val uri = DeepLinks.createBaseBuilder().apply {
                    authority("asset")
                    appendQueryParameter("main_type", "stock_and_dr")
                    appendQueryParameter("ticker", gift.ticker)
                    appendQueryParameter("classcode", gift.classCode)
                }.build()
                UiHelpers.openUri(this, uri)
            }
            is GiftOrderVO.EmptyAction -> {
                gift.deeplink?.let { openInBrowserSafelyFromFragment(it) }
            }
        }
    }

    /**
     * Shared by the condition cells and the bottom button. It logs the action type and title
     * first, then opens the URL.
     */
    private fun handleActionClick(actionUrl: String, actionTitle: String?, actionType: String?) {
        presenter.onPromotionProgressButtonClick(screen.type, screen.from, actionType, actionTitle)
        openInBrowserSafelyFromFragment(actionUrl)
    }

    /**
     * Takes the button out of contentGroup so its own visibility holds, and shows it only for a
     * non-null button. The throttled click sends the title and the action name, using empty
     * strings when they are missing.
     */
    private fun showActionButton(button: ButtonInfo?) {
        with(binding.button) {
            removeReferencedIds(R.id.button)
            isVisible = button != null
            this.text = button?.title
            setThrottledClickListener({
                handleActionClick("", button?.title.orEmpty(), button?.action?.name.orEmpty())
            }, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the root view's own inset handling with a listener that passes the insets on
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            insets
        }

        // Views are set up before the observers, so the layout mode is fixed before any state is
        // rendered.
        setupViews()
        setupObservers()
        // Only clicks on disclaimer cells are acted on, and they open the disclaimer for that
        // cell's key. Clicks on any other cell are ignored.
        adapter.clickListener = object : LegacyEventActionClickListener {
            override fun onItemClick(cell: BaseCell<*>, itemView: View?, payload: Any?) {
                // Отслеживаем клик по дисклеймеру
                if (cell is ItemSaleConditionsDisclaimerCell) {
                    navigateToDisclaimer(cell.disclaimer.key)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateViewState(viewState: LoadResult<List<SummaryItem>>) {
        with(binding) {
            // Success renders the items. The two checks below look at the type of the held value,
            // and they hide the content when it is a failure or still loading.
            if (viewState.isSuccess) {
                showSaleConditions(viewState.value as List<SummaryItem>)
            }

            val result = viewState.value
            if (result is LoadResult.Failure) {
                trackEvent(presenter::onPromotionProgressErrorShow)
                setDisclaimerVisible(false)
                contentGroup.isVisible = false
                // The error view gets the throwable and a retry action that asks the view model to
                // reload.
                ErrorViewBinder.showThrowableError(infoErrorView, result.throwable) {
                    viewModel.reload()
                }
            }

            if (result is LoadResult.Loading) {
                setDisclaimerVisible(true)
                contentGroup.isVisible = false
                infoErrorView.isVisible = false
            }
        }
    }

    private fun showSaleConditions(items: List<SummaryItem>) {
        // Runs in the view's lifecycle scope, so a conversion that is still waiting on icons is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            with(binding) {
                // In the old layout, only the last condition cell gets false as its second
                // argument. For Header, Cond, Cond, Disclaimer, the index is 2, so the first
                // condition gets true and the second false. With no conditions the index is -1,
                // and every condition gets true.
                val lastConditionIndex = items.indexOfLast { it is SummaryItem.ConditionItem }
                val cells = items.mapIndexedNotNull { index, item ->
                    if (viewModel.hasFeature) {
                        convertSaleConditionItem(item)
                    } else {
                        val isLast = index == lastConditionIndex
                        when (item) {
                            is SummaryItem.HeaderItem -> ItemSaleConditionsHeaderOldCell(item)
                            is SummaryItem.ConditionItem -> ItemSaleConditionOldCell(item, !isLast)
                            is SummaryItem.ButtonItem -> {
                                showActionButton(item.button)
                                null
                            }
                            is SummaryItem.DescriptionItem -> ItemSaleConditionsDescriptionOldCell(item)
                            is SummaryItem.DisclaimerItem -> {
                                // In the old layout the disclaimer is a bottom button and not a
                                // cell. It shows only when the item has text.
                                val disclaimerButton = binding.disclaimerButton
                                removeReferencedIds(R.id.disclaimerButton)
                                disclaimerButton.isVisible = item.text != null
                                disclaimerButton.text = item.text
                                setThrottledClickListener({ navigateToDisclaimer(item.key) }, disclaimerButton)
                                null
                            }
                            else -> null
                        }
                    }
                }
                // The whole list is swapped in one step, after every cell, with its icons, has
                // been built.
                adapter.replaceSections(cells)

                // The description flag is sent only in the new layout. The old layout reports
                // null.
                trackEvent { type, from ->
                    presenter.onPromotionProgressShow(
                        if (viewModel.hasFeature) items.any { it is SummaryItem.DescriptionItem } else null,
                        type,
                        from
                    )
                }

                // Content appears only after the adapter holds the new cells, and at the same
                // moment the shimmer and error view are hidden.
                contentGroup.isVisible = true
                setDisclaimerVisible(false)
                infoErrorView.isVisible = false
            }
        }
    }
}
