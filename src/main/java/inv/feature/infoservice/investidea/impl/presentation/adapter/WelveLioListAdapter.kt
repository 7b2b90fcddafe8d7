/*
 * Builds the recycler list for the investment section by registering three delegates on
 * BaseAdapter, each picking its rows by the item's runtime type. WelveLioSectionViewState rows get
 * a WelveLioSectionViewHolder, HintItem rows get a CategoryViewHolder, and WelveLioDisclaimerItem
 * rows get a HintViewHolder. The constructor callbacks and the analytics tracker are handed
 * straight to these holders, so clicks leave the adapter only through them. Items are compared
 * with PublicationItemCallback, and every section holder shares the one expandedItems map.
 */
package inv.feature.infoservice.investidea.impl.presentation.adapter

import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.tracker.AnalyticsTracker
import app.binding.views.DescTitleBinding
import app.binding.views.LogoTitleCardBinding
import app.welvelio.state.AdapterItem
import app.welvelio.state.HintItem
import app.welvelio.state.WelveLioListViewState
import app.welvelio.state.WelveLioSectionViewState
import app.invest.disclaimer.WelveLioDisclaimerItem
import app.recycler.AdapterDelegate
import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import viewholder.CategoryViewHolder
import viewholder.HintViewHolder
import inv.feature.infoservice.welvelio.impl.presentation.adapter.WelveLioSectionViewHolder
import invest.entity.WelveLioSection
import publication.diff.PublicationItemCallback
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * Адаптер для списка раздела инвестиций
 */
@Suppress("UNCHECKED_CAST")
class WelveLioListAdapter(
    onItemClick: (WelveLioListViewState) -> Unit,
    onSectionClick: (WelveLioSection) -> Unit,
    onCategoryClick: () -> Unit,
    showIcon: Boolean,
    onHintClick: () -> Unit,
    analyticsTracker: AnalyticsTracker
) : BaseAdapter<AdapterItem>(diffCallback = PublicationItemCallback()) {

    /**
     * There is one map per adapter, and it is passed by reference into every section holder that
     * the first delegate creates. Whatever those holders store in it is therefore shared across
     * rows and outlives the recycling of any single holder. LinkedHashMap keeps its keys in
     * insertion order.
     */
    val expandedItems = LinkedHashMap<Any, Any>()

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                create@{ parent ->
                    val view = FunctionLibrary.inflate(parent, R.layout.invest_idea_category_item, parent, false)
                    // Привязка представлений элемента; при отсутствии обязательного представления — исключение
                    var missingId = R.id.rvItems
                    // missingId is set before each lookup, so when a lookup returns null the
                    // exception names that view. For example, if rvItems is found but showMore is
                    // not, missingId holds R.id.showMore when the throw is reached.
                    val rvItems = ViewBindings.findChildViewById(view, R.id.rvItems) as RecyclerView?
                    if (rvItems != null) {
                        missingId = R.id.showMore
                        val showMore = ViewBindings.findChildViewById(view, R.id.showMore) as Button?
                        if (showMore != null) {
                            missingId = R.id.titleLayout
                            val titleLayout = ViewBindings.findChildViewById<android.view.View>(view, R.id.titleLayout)
                            if (titleLayout != null) {
                                val titleBinding = DescTitleBinding.bind(titleLayout)
                                // The inflated root is cast to LinearLayout, so the layout's root
                                // must be one; otherwise this line throws ClassCastException
                                // instead of the missing-view error.
                                val binding = LogoTitleCardBinding(3, view as LinearLayout, rvItems, showMore, titleBinding)
                                return@create WelveLioSectionViewHolder(binding, onItemClick, onSectionClick, expandedItems)
                            }
                        }
                    }
                    // This is reached only when one of the three lookups returned null.
                    // getResourceName turns the stored id into its full resource name for the
                    // message.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                },
                { item -> item is WelveLioSectionViewState }
            ) as AdapterDelegate<AdapterItem>
        )
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    FunctionLibrary.inflate(parent, R.layout.invest_idea_hint_item, parent, false).run {
                        // HintItem rows inflate invest_idea_hint_item but are bound by
                        // CategoryViewHolder, which receives onCategoryClick and the analytics
                        // tracker.
                        CategoryViewHolder(
                            view = this,
                            itemClick = onCategoryClick,
                            analyticsTracker = analyticsTracker
                        )
                    }
                },
                { item -> item is HintItem },
            )
        )
        // WelveLioDisclaimerItem rows use HintViewHolder, and showIcon is passed through as
        // showDefaultHint.
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    FunctionLibrary.inflate(parent, R.layout.invest_idea_disclaimer_item, parent, false).run {
                        HintViewHolder(
                            this,
                            onHintClick,
                            showIcon
                        )
                    }
                },
                { it is WelveLioDisclaimerItem },
            )
        )
    }
}
