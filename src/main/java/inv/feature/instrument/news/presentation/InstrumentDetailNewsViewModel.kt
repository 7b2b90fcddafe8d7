/*
 * Loads pages of instrument news, turns each item into a feed entry with a styled header line, and
 * publishes the growing list with a load state through `state`. `refresh` resets the paging key
 * and state, then calls `loadNews`. `loadMore` marks the state as loading, then calls `loadNews`.
 * `loadNews` runs only when `instrumentCode` is set and a paging key exists. `mutableState` and
 * `paging` are shared by all three methods and by the nested handler, which turns any failure in
 * the load coroutine into an error state.
 */
package inv.feature.instrument.news.presentation

import android.text.style.ForegroundColorSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.ViewModel
import page.ActualPageKey
import feed.FeedEvent
import feed.FeedEntryModel
import app.ui.spans.RoundedBadgeSpan
import app.ui.spans.TaggedClickSpan
import app.feed.presentation.FeedItemMapper
import inv.feature.feed.coreui.presentation.model.EntrySource
import inv.feature.feed.coreui.presentation.model.EntryType
import inv.feature.instrument.core.domain.model.InstrumentScreenSection
import inv.feature.instrument.data.api.domain.isAnyActionAvailableForSection
import inv.feature.instrument.news.presentation.state.InstrumentNewsState
import inv.netcore.domain.interactor.ConnectionInteractor
import news.mainsource.NewsMainEventsDelegate
import app.instrument.news.InstrumentNewsIndexedMainEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import instrument.news.InstrumentNewsData
import instrument.news.InstrumentNewsDataState
import ru.melrano.investor.R
import app.analytics11.SectionVisibility
import androidx.lifecycle.viewModelScope
import app.resource2.ColorResolver

class InstrumentDetailNewsViewModel(
    internal val newsRepository: NewsMainEventsDelegate,
    private val newsMapper: FeedItemMapper,
    internal val connectionInteractor: ConnectionInteractor,
    private val instrumentStore: SectionVisibility
) : ViewModel() {
    /**
     * Starts with an empty list and `InitialLoadingState`, so the guard in `refresh` lets the
     * first refresh through.
     */
    internal val mutableState =
        MutableStateFlow(InstrumentNewsDataState(InstrumentNewsData(emptyList()), InstrumentNewsState.InitialLoadingState))
    internal val state = mutableState.asStateFlow()
    /**
     * Null until `refresh` sets a starting key, so `loadNews` and `loadMore` do nothing before the
     * first refresh; it becomes null again after a page with no `nextKey`.
     */
    private var paging: ActualPageKey? = null
    /**
     * Registered under `CoroutineExceptionHandler.Key`, so the coroutine launched in `loadNews`
     * reports uncaught failures to it.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key, this)
    /**
     * The shown code only checks this for null as a precondition; the value itself is never passed
     * to the load call.
     */
    var instrumentCode: String? = null
    var loadingFlag = false

    val actionsFlow = instrumentStore.isAnyActionAvailableForSection(InstrumentScreenSection.NEWS)

    fun loadNews() {
        // Returns silently, with no state change, so a caller that already set a loading state
        // stays in it.
        instrumentCode ?: return
        // A null key means the last page has already been loaded
        val key = paging ?: return
        viewModelScope.launch(exceptionHandler) {
            val page = newsRepository.currentSource.load(key)
            // Stored before mapping, so the `isLast` flags below describe the page just loaded.
            paging = page.nextKey
            // Any item that is not an `InstrumentNewsIndexedMainEvent` throws, which aborts the
            // whole page and routes to `exceptionHandler` without publishing the page.
            page.data.map { item ->
                if (item !is InstrumentNewsIndexedMainEvent) {
                    throw IllegalArgumentException("Unsupported type: " + item.javaClass)
                }
                val entryMapper = newsMapper.interfaxMapper
                val entryId = FeedEvent.ArticleEvent(item.mainEvent.id)
                val source = EntrySource.INTERFAX
                val article = item.mainEvent
                // Only comments get a type, and so a badge; for other articles the header has only
                // the source and the date.
                val type = if (article.isComment) EntryType.COMMENT else null
                val date = entryMapper.dateFormatter.formatRelative(article.time)
                val context = entryMapper.headerFormatter.context
                // Builds a header such as "Interfax · Comment · <relative date>". The source label
                // is coloured and tagged with the source, the optional badge is tagged with the
                // type, and both tags let click handling tell the parts apart.
                val header = buildSpannedString {
                    inSpans(
                        ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.ds_color_electric_blue_3)),
                        TaggedClickSpan(source)
                    ) {
                        append(context.getText(R.string.feed_coreui_source_interfax))
                    }
                    append("  \u00b7  ")
                    if (type != null) {
                        inSpans(
                            RoundedBadgeSpan(
                                ColorResolver(R.attr.ds_investorBannerBackground11),
                                ColorResolver(R.attr.feedMainTypeTextColor),
                                context.resources.getDimension(R.dimen.ds_corner_radius_s),
                                context.resources.getDimension(R.dimen.ds_corner_radius_s)
                            ),
                            TaggedClickSpan(type)
                        ) {
                            append(context.getText(type.titleRes))
                        }
                        append("  \u00b7  ")
                    }
                    append(date)
                }
                // Tracking strings are fixed: the source is always "Interfax", and the kind is
                // "Comment" or "CommonArticle" depending on `isComment`.
                FeedEntryModel(
                    entryId,
                    header,
                    article.title,
                    emptyList(),
                    article.sectors,
                    article.isComment,
                    "Interfax",
                    if (article.isComment) "Comment" else "CommonArticle",
                    null,
                    null,
                    null
                )
            }.also {
                // An empty list means this is the first page: the list is replaced and
                // `InitedState` is emitted. Otherwise the new items are appended, and
                // `NewDataState` carries only the new items. In both cases `isLast` is true once
                // `paging` is null.
                if (mutableState.value.data.data.isEmpty()) {
                    mutableState.value = InstrumentNewsDataState(InstrumentNewsData(it), InstrumentNewsState.InitedState(isLast = paging == null))
                } else {
                    mutableState.value =
                        InstrumentNewsDataState(InstrumentNewsData(mutableState.value.data.data.plus(it)), InstrumentNewsState.NewDataState(it, isLast = paging == null))
                }
            }
        }
    }

    fun refresh() {
        val state = mutableState.value.state
        // Runs only from the initial-loading or error state; in any other state a call does
        // nothing.
        if (state is InstrumentNewsState.InitialLoadingState || state is InstrumentNewsState.ErrorState) {
            // Resets to a fresh starting key, so loading restarts from the first page.
            paging = ActualPageKey(10, false)
            mutableState.value = InstrumentNewsDataState(InstrumentNewsData(emptyList()), InstrumentNewsState.InitialLoadingState)
            loadNews()
        }
    }

    fun loadMore() {
        // The LOADING check keeps two loads from overlapping, and the `paging` check stops
        // requests after the last page.
        if (mutableState.value.state.type != InstrumentNewsState.StateType.LOADING && instrumentCode != null && paging != null) {
            mutableState.value = InstrumentNewsDataState(mutableState.value.data, InstrumentNewsState.LoadingState)
            loadNews()
        }
    }

    /**
     * Chooses the error presentation from what is already shown. With no items, it emits a full
     * `ErrorState`. With items on screen, it keeps them and emits `ShowSnackbarErrorState`. In
     * both cases the list data is left unchanged.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>, private val model: InstrumentDetailNewsViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (model.mutableState.value.data.data.isEmpty()) {
                model.mutableState.value = InstrumentNewsDataState(model.mutableState.value.data, InstrumentNewsState.ErrorState(exception))
            } else {
                model.mutableState.value = InstrumentNewsDataState(model.mutableState.value.data, InstrumentNewsState.ShowSnackbarErrorState(exception))
            }
        }
    }
}
