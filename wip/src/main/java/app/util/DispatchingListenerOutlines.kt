/*
 * Forwards callbacks from another set of listener interfaces to a single stored target, casting
 * the target to the type each callback expects. The kind value chooses the target type in the
 * methods that serve several screens: refresh, insets, fragment results, item clicks, value
 * consumption and player events. Both values are fixed at construction. A mismatched pair throws a
 * ClassCastException only when the callback runs. Breadcrumb handler registration locks the
 * analytics proxy, the same lock used when the proxy's breadcrumb source is replaced.
 */
package app.util

import android.animation.ValueAnimator
import android.os.Bundle
import android.telephony.CellIdentityCdma
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.h0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import agreement.AgreementPresenter
import breadcrumbs.BreadcrumbProvider
import breadcrumbs.NoOpBreadcrumbProvider
import cancellation.CancelListener
import cellinfo.CellInfoReader
import crashcore.BreadcrumbRecorder
import crashreport.AnalyticsProxy
import events.EventFlags
import events.ListenerQueue
import app.util.callback.ValueConsumer
import feedlist.FeedRefreshListener
import loading.StopCallback
import app.welsaria.viewstate.ErrorItem
import research.ItemClickListener
import selection.OptionListener
import sources.ValueSource
import spinnerfield.SpinnerListener
import workflow.ValidatedFieldPresenter

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import inv.feature.feed.composite.impl.presentation.FavoritePublicationsFragment
import inv.feature.feed.composite.impl.presentation.ProviderFragment
import inv.feature.feed.main.impl.presentation.util.FeedAppBarLayout
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionFragment
import inv.feature.infoservice.research.impl.view.adapter.ResearchDailyPagingAdapter
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupIndustriesHeaderCell
import inv.feature.portfolio.settings.impl.presentation.delegate.DalbeTixSortingDelegate
import inv.feature.promotions.impl.presentation.fragment.SaleConditionsFragment
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment
import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment

import ru.pellalor.nova.components.buttons.DesignAgreementButtonField
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField
import ru.pellalor.nova.components.editable.AgreementCheckableField
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol
import ru.melrano.sberinvestor.market.view.depth.MarketDepthFragment

/**
 * Moved unchanged out of DispatchingListener (app/util/DispatchingListener.kt): every callback but
 * the sorting chips' option selection (kind 20, the chips cell's TextCallback), since no built, tab-root or goal
 * file constructs them. Each goes back into DispatchingListener when its constructing screen comes
 * in. The stop callbacks (onStop) are back: DesignSpinnerButtonField builds kind 26; so is the task
 * relay (then).
 */
/**
 * Forwards callbacks of several listener interfaces to [target]; [kind] picks the branch
 * where one method serves more than one kind of target.
 */
class DispatchingListenerOutlines(
    val target: Any,
    val kind: Int,
) : DoubleOperator,
    ValueSource,
    CellInfoReader.ValueGetter,
    ListenerQueue.FinishedEvent<Any?>,
    ListenerQueue.Event<Any?>,
    ValueConsumer<Any?>,
    BreadcrumbProvider,
    SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener,
    h0_2,
    AssetGroupHeaderBase.OnExpandListener,
    FeedRefreshListener,
    AgreementCheckableField.OnCheckedListener,
    SpinnerListener,
    CancelListener,
    AdditionalValidatorProtocol.OnCreateInvoker,
    ItemClickListener {

    /**
     * The field's current value is validated in both cases. When created is true the full result
     * is applied. Otherwise only readiness is set, and it is true if the result is valid or the
     * field is optional, so an invalid optional field still counts as ready.
     */
    override fun invoke(created: Boolean) {
        val presenter = target as ValidatedFieldPresenter
        val result = presenter.validator.validate(presenter.valueHolder.get())
        if (created) {
            presenter.applyResult(result)
        } else {
            presenter.setReady(result.isValid || presenter.field.isOptional)
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            7 -> {
                // Only kind 7 reaches the listener. All other kinds return without touching it.
                val player = target as com.google.android.exoplayer2.i_2
                (listener as com.google.android.exoplayer2.Player.Listener).J(player)
            }
            else -> {
                // nothing to notify for this event
            }
        }
    }

    /**
     * Same sequence as the types header: the tooltip is dismissed first, then the group key and
     * new state are reported.
     */
    override fun onExpandChanged(expanded: Boolean) {
        val cell = target as AssetGroupIndustriesHeaderCell
        cell.tooltip?.dismiss()
        val groupKey = cell.model.groupKey
        cell.onExpandToggle.invoke(groupKey, expanded)
    }

    /**
     * Kind 9 passes the target exception to the consumed value's e. Other kinds store the value as
     * a nullable Boolean, so null clears checked and any non-Boolean throws.
     */
    override fun accept(value: Any?) {
        when (kind) {
            9 -> {
                val error = target as Exception
                (value as com.google.android.exoplayer2.drm.b_2.a_2).e(error)
            }
            else -> {
                val presenter = target as AgreementPresenter
                presenter.checked = value as Boolean?
            }
        }
    }

    override fun onItemClick(view: View, item: Any?) {
        when (kind) {
            0 -> {
                // A null click listener on the adapter silently drops the click.
                val listener = (target as ResearchDailyPagingAdapter).itemClickListener
                listener?.onItemClick(view, item)
            }
            else -> {
                val fragment = target as MarketDepthFragment
                // Only an error item triggers a reload, using the instrument, board and exchange
                // from the fragment's arguments. All other items are ignored.
                if (item is ErrorItem) {
                    fragment.viewModelLazy.value.reload(
                        fragment.args().instrumentId,
                        fragment.args().boardId,
                        fragment.args().exchange,
                    )
                }
            }
        }
    }

    /**
     * The handler is queued in pendingHandlers only while the source is a NoOpBreadcrumbProvider.
     * It is always registered with whatever source is current. The handle method that replaces the
     * source locks the same proxy, so the check and the queueing cannot interleave with that swap.
     */
    override fun registerHandler(handler: BreadcrumbRecorder) {
        val proxy = target as AnalyticsProxy
        synchronized(proxy) {
            // handlers registered before analytics is available are replayed later
            if (proxy.breadcrumbSource is NoOpBreadcrumbProvider) {
                proxy.pendingHandlers.add(handler)
            }
            proxy.breadcrumbSource.registerHandler(handler)
        }
    }

    override fun onRefresh() {
        // Kind 13 refreshes FavoritePublicationsFragment, and every other kind refreshes
        // ProviderFragment.
        when (kind) {
            13 -> FavoritePublicationsFragment.refresh(target as FavoritePublicationsFragment)
            else -> ProviderFragment.refresh(target as ProviderFragment)
        }
    }

    override fun onChecked(checked: Boolean) {
        val field = target as DesignAgreementButtonField
        // Unchecking does nothing, and checking turns the orange checkbox off.
        if (checked) {
            field.setOrangeCheckBox(false)
        }
    }

    /**
     * The flags are wrapped by Player.b_2 before being passed to R.
     */
    override fun onFinished(listener: Any?, flags: EventFlags) {
        (listener as com.google.android.exoplayer2.Player.Listener).R(com.google.android.exoplayer2.Player.b_2(flags))
    }

    /**
     * Returns the system id of the CDMA cell identity held as target.
     */
    override fun get(): Any? = (target as CellIdentityCdma).systemId

    /**
     * The requestKey is ignored. For kind 16, data is reloaded with false only when the result's
     * "tag" string matches the fixed error tag, so a missing or different tag does nothing. All
     * other kinds hand the bundle to LessonFragment.
     */
    override fun j(result: Bundle, requestKey: String) {
        when (kind) {
            16 -> {
                val fragment = target as RegularSelectionFragment
                val tag = result.getString("tag")
                if (tag == "selection_market_data_error_tag") {
                    fragment.viewModel().loadData(false)
                }
            }
            else -> LessonFragment.handleResult(target as LessonFragment, result)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 15 returns CONSUMED, and kinds 17 and the rest pass the insets on unchanged.
        return when (kind) {
            15 -> {
                val layout = target as FeedAppBarLayout
                // Kind 15 applies one top value to five places: toolbar padding, toolbar height,
                // content margin and both icon margins. With top 24, toolbarHeight 56 and
                // contentTopMargin 8, the toolbar is 80 and the margin 32.
                val top = insets.getInsets(7).top
                val toolbar = layout.toolbar
                toolbar.setPadding(toolbar.paddingLeft, top, toolbar.paddingRight, toolbar.paddingBottom)
                val toolbarView = layout.toolbar
                val toolbarParams = toolbarView.layoutParams as ViewGroup.LayoutParams
                toolbarParams.height = layout.toolbarHeight + top
                toolbarView.layoutParams = toolbarParams
                val content = layout.content
                val contentParams = content.layoutParams as ViewGroup.MarginLayoutParams
                contentParams.topMargin = layout.contentTopMargin + top
                content.layoutParams = contentParams
                val binding = layout.binding
                val primaryIcon = binding.primaryIcon
                val primaryParams = primaryIcon.layoutParams as ViewGroup.MarginLayoutParams
                primaryParams.topMargin = top
                primaryIcon.layoutParams = primaryParams
                val secondaryIcon = binding.secondaryIcon
                val secondaryParams = secondaryIcon.layoutParams as ViewGroup.MarginLayoutParams
                secondaryParams.topMargin = top
                secondaryIcon.layoutParams = secondaryParams
                WindowInsetsCompat.CONSUMED
            }
            17 -> {
                val fragment = target as IpoOfertaDetailFragment
                val header = fragment.binding.toolbar.root
                val params = header.layoutParams as ViewGroup.MarginLayoutParams
                // Only the toolbar's top margin is changed, and it is set to the top inset with no
                // base margin added.
                params.topMargin = insets.getInsets(7).top
                header.layoutParams = params
                insets
            }
            else -> {
                val fragment = target as SaleConditionsFragment
                val top = insets.getInsets(1).top
                // The top and bottom guidelines follow the two insets, moving the content in from
                // both screen edges.
                val bottom = insets.getInsets(2).bottom
                fragment.binding.topGuideline.setGuidelineBegin(top)
                fragment.binding.bottomGuideline.setGuidelineEnd(bottom)
                insets
            }
        }
    }

    override fun transform(x: Double): Double {
        val rgb = target as Rgb
        // x is clamped to the range e to f before the transfer function m is applied. With e=0 and
        // f=1, an input of 1.5 is transformed as 1.0.
        return rgb.m.transform(x.coerceIn(rgb.e, rgb.f))
    }

    /**
     * The timer job is cancelled only if one exists, and the progress indicator is hidden in every
     * case.
     */
    override fun onCancel() {
        val model = (target as TestFragment).viewModel()
        model.timerJob?.cancel()
        model.progressVisible.update(false)
    }

}
