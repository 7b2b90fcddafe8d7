/*
 * Pages daily research reviews by Int offset: each load asks the data source for loadSize items
 * starting at the key, converts them to review states and flattens each state into a run of list
 * rows. Pages only go forward: the next key is the offset after the converted states, or null when
 * fewer than loadSize states came back. A Loading result without data, or an Error result, ends
 * the load as LoadResult.Error wrapping InvestorResultException.
 */
package inv.feature.infoservice.research.impl.presentation

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import research.daily.DailyResearchConverter
import app.daily.state.DailyHeaderViewState
import app.daily.state.MoodViewState
import app.daily.state.DailyNewsViewState
import app.daily.state.DailyShowAllViewState
import app.clicks.DateParser
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import inv.util.result.InvestorResultException
import publication.PublicationAnalytic
import app.research.repository.ResearchItemsDataSource

class DailyPagingSource(
    private val dataSource: ResearchItemsDataSource,
    private val converter: DailyResearchConverter
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // Always 0, the initial key, so a refresh reloads from the start: pages have no previous key,
        // so a refresh from a later offset could never load the reviews above it again.
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // The pager must be started with a non-null initial key, because this cast does not accept
        // null.
        val key = params.key as Int

        return when (val result = dataSource.loadItems(params.loadSize, key, false)) {
            is InvestorResult.Success -> {
                val data = result.data.toStates()
                // Next-key example: with loadSize 20 at key 40, 20 converted states give 60, while
                // 15 states give null and paging stops.
                LoadResult.Page(data.toItems(), null, if (data.size >= params.loadSize) key + data.size else null)
            }

            is InvestorResult.Loading -> {
                // A Loading result still yields a page when it already carries data; without data
                // the load ends as an error with INVALID_RESULT.
                result.data?.let<List<PublicationAnalytic>, LoadResult.Page<Int, Any>> { data ->
                    val states = data.toStates()
                    LoadResult.Page(states.toItems(), null, if (states.size >= params.loadSize) key + states.size else null)
                } ?: LoadResult.Error(InvestorResultException(CodeState.INVALID_RESULT))
            }

            is InvestorResult.Error -> {
                LoadResult.Error(InvestorResultException(result.code, result.msg, result.exception))
            }
        }
    }

    /**
     * Items for which the converter returns null are dropped, so the state count can be lower than
     * the number of items loaded.
     */
    private fun List<PublicationAnalytic>.toStates(): List<ResearchDailyViewState> = mapNotNull { converter.convert(it) }

    private fun List<ResearchDailyViewState>.toItems(): MutableList<Any> {
        val mutableList = mutableListOf<Any>()

        for (state in this) {
            // An empty news list becomes null so that no news row is built for it.
            val news = if (state.news.isNotEmpty()) {
                state.news
            } else {
                null
            }
            // Each state becomes two to four rows in this order: a date header, a mood row if
            // moodType is set, a news row if news exists, then a show-all row. For example, a
            // state with no mood and no news gives only the header and show-all rows.
            val items: List<Any?> = listOf(
                DailyHeaderViewState(DateParser.formatDateTime(state.publishedAt)),
                state.moodType?.let { MoodViewState(it) },
                news?.let { DailyNewsViewState(it) },
                DailyShowAllViewState(state)
            )

            mutableList.addAll(items.filterNotNull())
        }

        return mutableList
    }

}
