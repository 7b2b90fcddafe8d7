/*
 * Loads pages of research publications from a PageFetcher, choosing which event types to request
 * from feature flags and, for loadItems, the login state. If no event type qualifies, both loaders
 * return FEATURE_TOGGLED_OFF without fetching. loadItems also rebuilds each item's content through
 * filterByPostfix, while loadPage returns the fetched page unchanged.
 */
package inv.feature.infoservice.research.impl.domain

import app.info.toggle.InfoFeatureToggles
import research.ResearchFeatures
import inv.feature.infoservice.research.api.model.presentation.EventType
import inv.feature.infoservice.research.api.model.presentation.ResearchReviewType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import app.loading.PageFetcher
import publication.PublicationAnalytic
import publication.PublicationChapter
import publication.PublicationContent
import app.research.repository.ResearchItemsDataSource

internal class PublicationInteractorImpl(
    private val dataSource: PageFetcher,
    private val entitlementChecker: InfoFeatureToggles,
    private val dailyEventFlags: ResearchFeatures
) : ResearchItemsDataSource {

    override suspend fun loadItems(
        page: Int,
        limit: Int,
        isLoggedIn: Boolean
    ): InvestorResult<List<PublicationAnalytic>> = buildList {
        // Daily reviews need no login. With this flag off and a logged-out user, the list stays
        // empty.
        if (dailyEventFlags.isDailyReviewsEnabled()) {
            add(EventType.RETAIL_DAILY)
        }

        // Day and evening reviews are added only for a logged-in user, each behind its own flag.
        if (isLoggedIn) {
            if (dailyEventFlags.isSirDayReviewsEnabled()) {
                add(EventType.RETAIL_DAILY_PM)
            }
            if (dailyEventFlags.isSirEveningReviewsEnabled()) {
                add(EventType.RETAIL_DAILY_FINAL)
            }
        }
    }.takeIf { it.isNotEmpty() }?.let { eventTypes ->
        when (val result = dataSource.fetchPage(page, limit, eventTypes)) {
            is InvestorResult.Success -> InvestorResult.Success(
                result.code,
                result.data.map { item ->
                    val content = PublicationContent(filterByPostfix(item.metadata.type, item.content.chapters))
                    // Metadata and extra fields pass through unchanged, and only the chapters are
                    // filtered by the item's own type code. Loading applies the same mapping and
                    // keeps null data as null. Error is returned as is.
                    PublicationAnalytic(item.metadata, content, item.additionalMetadataFields)
                }
            )
            is InvestorResult.Loading -> InvestorResult.Loading(
                result.data?.map { item ->
                    val content = PublicationContent(filterByPostfix(item.metadata.type, item.content.chapters))
                    PublicationAnalytic(item.metadata, content, item.additionalMetadataFields)
                }
            )
            is InvestorResult.Error -> result
        }
    } ?: InvestorResult.Error(code = CodeState.FEATURE_TOGGLED_OFF)

    /**
     * This loader takes no login flag and does no chapter filtering.
     */
    override suspend fun loadPage(
        page: Int,
        limit: Int
    ): InvestorResult<List<PublicationAnalytic>> = buildList {
        // Every type here depends on this flag, so when it is off the result is
        // FEATURE_TOGGLED_OFF.
        if (dailyEventFlags.isSirCommentsEnabled()) {
            add(EventType.RETAIL_DAILY)

            if (entitlementChecker.isSelectionCommentsEnabled()) {
                add(EventType.SELECTION_COMMENT)
            }
            add(EventType.FLASH_COMMENTS_EXTENDED)
        }
    }.takeIf { it.isNotEmpty() }?.let { eventTypes ->
        dataSource.fetchPage(page, limit, eventTypes)
    } ?: InvestorResult.Error(code = CodeState.FEATURE_TOGGLED_OFF)

    private val postfixes = listOf(
        ResearchReviewType.Postfix.MONEY,
        ResearchReviewType.Postfix.COMMODITIES,
        ResearchReviewType.Postfix.EQUITY_OVERVIEW,
        ResearchReviewType.Postfix.FI,
        ResearchReviewType.Postfix.EVENTS,
    )

    // For daily retail reviews keeps the first chapter of each postfix, in the order of [postfixes].
    private fun filterByPostfix(
        typeCode: String,
        chapters: List<PublicationChapter>
    ) = if (EventType.EventTypeParser.parse(typeCode) == EventType.RETAIL_DAILY) {
        // Example: chapters [EQUITY_OVERVIEW a, MONEY b, MONEY c, unresolved d] give [b, a]. Here
        // c is a later duplicate, and d has no postfix, so both are dropped.
        buildList {
            postfixes.forEach { postfix ->
                chapters.firstOrNull { chapter ->
                    ResearchReviewType.ReviewTypeResolver.resolve(
                        chapter
                    )?.postfix == postfix
                }?.let { chapter ->
                    add(chapter)
                }
            }
        }
    } else chapters
}
