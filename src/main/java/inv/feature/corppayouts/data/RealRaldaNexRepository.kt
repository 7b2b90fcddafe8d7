/*
 * Implements ReportRepository on top of JalnoZoApi. Each method builds one request, makes one
 * suspend API call and maps the returned DTOs into app models. loadItemsPage turns checked filters
 * into request filters and requires at least an events section or an info banner in the reply. The
 * two card loaders send the same four identifiers to different endpoints. Nothing is cached, so
 * every call reaches the API.
 */
package inv.feature.corppayouts.data

import app.raldanex.ButtonItem
import app.raldanex.CheckedFilter
import app.raldanex.RaldaNex
import app.raldanex.RaldaNexBanner
import app.raldanex.RaldaNexEvent
import app.raldanex.RaldaNexFilter
import app.raldanex.RaldaNexFilterContent
import app.raldanex.RaldaNexFilterValue
import app.raldanex.RaldaNexSecurity
import app.raldanex.RaldaNexTitle
import app.raldanex.RaldaNexTitleButton
import app.raldanex.DistributionCard
import app.raldanex.EmptyEvents
import app.raldanex.Icon2
import app.raldanex.InfoBlock
import app.raldanex.InfoBlockButton
import app.raldanex.InfoSection
import app.raldanex.OperationDetails
import app.raldanex.ReportRepository
import app.raldanex.Security2
import app.raldanex.StyledText
import inv.feature.corppayouts.domain.TextColor
import inv.feature.corppayouts.domain.TextSize
import mappers.toIconColor
import mappers.toStyledText
import app.network.headers3.JalnoZoApi
import app.network.headers3.toSection
import inv.feature.raldanex.data.DistributionCardRequest
import inv.feature.raldanex.data.FilterContentValue
import inv.feature.raldanex.data.FilterRequest
import inv.feature.raldanex.data.FilterRequestContent
import inv.feature.raldanex.data.InfoSectionRequest
import inv.feature.raldanex.data.OperationDetailsRequest
import inv.feature.raldanex.data.PaymentsAndEventsRequest

internal class RealRaldaNexRepository(
    private val api: JalnoZoApi,
) : ReportRepository {

    override suspend fun loadItemsPage(filters: Set<CheckedFilter>, page: Int): RaldaNex {
        // Each checked filter becomes one FilterRequest holding a single content entry with that
        // filter's content and values; an empty set sends an empty filtersList.
        val filtersRequest = filters.map { filter ->
            FilterRequest(
                filterId = filter.id,
                filtersContent = FilterRequestContent(
                    listOf(FilterContentValue(content = filter.content, values = filter.values))
                )
            )
        }
        val response = api.paymentsAndEvents(
            PaymentsAndEventsRequest(
                filtersList = filtersRequest,
                page = page
            )
        )

        val eventsSectionResponse = response.eventsSection
        val infoBannerResponse = response.infoBanner

        // Throws IllegalStateException when the reply has neither an events section nor an info
        // banner; if both are present, both events and emptyEvents get filled.
        check(eventsSectionResponse != null || infoBannerResponse != null) {
            "Either events or infoBanner must be not null"
        }

        val titleResponse = response.title
        val titleButtonResponse = titleResponse.button
        // The title button object is always built, even when the response has no button; in that
        // case its icon, deeplink and description are all null.
        val title = RaldaNexTitle(
            title = titleResponse.title,
            subtitle = titleResponse.subtitle,
            RaldaNexTitleButton(
                icon =
                    titleButtonResponse?.icon?.let { Icon2(it.name, toIconColor(it.color)) },
                deeplink = titleButtonResponse?.deepLink,
                description = titleButtonResponse?.description
            )
        )

        // A missing filtersList, or one with no filters, yields an empty list rather than null.
        val filtersList = response.filtersList?.filters?.map { filtersDto ->
            RaldaNexFilter(
                filtersDto.filterId,
                value = filtersDto.value,
                filtersDto.selected,
                RaldaNexFilterContent(
                    title = filtersDto.filtersContent.title,
                    values = filtersDto.filtersContent.values.map { value ->
                        RaldaNexFilterValue(
                            content = value.content,
                            frontValue = value.frontValue
                        )
                    }
                )
            )
        } ?: listOf()

        // banners is a required list in the response, so this never sees null; a banner without an
        // icon keeps a null icon.
        val banners = response.banners.map { bannerResponse ->
            RaldaNexBanner(
                icon = bannerResponse.icon?.let { Icon2(it.name, toIconColor(it.color)) },
                title = bannerResponse.title,
                description = bannerResponse.description,
                deeplink = bannerResponse.deeplink
            )
        }


        val eventTitle = eventsSectionResponse?.title
        // Without an events section the result gets an empty events list and a null eventsTitle.
        // Inside each security, only state is optional and is styled only when present.
        val events = eventsSectionResponse?.events?.map { eventDto ->
            RaldaNexEvent(
                date = eventDto.date,
                securities = eventDto.securities.map { security ->
                    RaldaNexSecurity(
                        name = security.securityName,
                        security.logoUrlSmall,
                        toStyledText(security.paymentField),
                        toStyledText(security.totalSecuritiesQuantity),
                        security.corporateActionType,
                        security.state?.let { toStyledText(it) },
                        reference = security.reference,
                        couponId = security.couponId,
                        isin = security.isin
                    )
                }
            )
        } ?: listOf()

        // emptyEvents is set only when an info banner came back, and its icon carries just the
        // icon name, without a colour.
        val emptyEvents = infoBannerResponse?.let { bannerDto ->
            EmptyEvents(
                title = bannerDto.header,
                description = bannerDto.desc,
                icon = bannerDto.icon?.name
            )
        }

        val pageResponse = response.page
        // page and totalPages are copied from the response unchanged.
        return RaldaNex(
            title,
            filtersList,
            banners = banners,
            eventsTitle = eventTitle,
            events = events,
            emptyEvents = emptyEvents,
            page = pageResponse.page,
            totalPages = pageResponse.totalPages
        )
    }

    override suspend fun loadDistributionCard(
        reference: String,
        couponId: String,
        agreement: String,
        isin: String
    ): DistributionCard {
        // The caller's reference, couponId, agreement and isin go into the request in that order,
        // with the last three passed by position.
        val response = api.distributionCard(
            DistributionCardRequest(
                reference = reference,
                couponId,
                agreement,
                isin
            )
        )

        val title = response.title
        // A reply without a security gives a null security on the card.
        val security = response.security?.let { securityDto ->
            Security2(
                name = securityDto.securityName,
                logo = securityDto.logoUrlSmall,
                ticker = securityDto.ticker,
                deeplink = securityDto.deepLink
            )
        }
        val sections = response.sections.map { it.toSection() }
        // A missing button gives null. A button with no description or deepLink gets empty
        // strings, drawn with the default colour and standard size.
        val button = response.button?.let { buttonDto ->
            ButtonItem(
                StyledText(
                    buttonDto.description ?: "",
                    color = TextColor.DEFAULT,
                    size = TextSize.Standard
                ),
                deeplink = buttonDto.deepLink ?: ""
            )
        }
        return DistributionCard(
            title = title,
            security = security,
            sections = sections,
            button = button
        )
    }

    override suspend fun loadOperationDetails(
        reference: String,
        couponId: String,
        agreement: String,
        isin: String
    ): OperationDetails {
        // Uses the same four identifiers as loadDistributionCard but calls the operation-details
        // endpoint and keeps only the title and sections.
        val response = api.operationDetails(
            OperationDetailsRequest(
                reference = reference,
                couponId,
                agreement,
                isin
            )
        )

        val sections = response.sections.map { it.toSection() }
        return OperationDetails(
            title = response.title,
            sections = sections
        )
    }

    override suspend fun fetchConfig(): InfoSection {
        // The request is sent with no arguments set, so the reply does not depend on any caller
        // input.
        val response = api.infoSection(InfoSectionRequest())
        val blocks = response.infoBlocks.map {
            InfoBlock(
                title = it.title,
                it.description,
                buttons = it.buttons.map {
                    // In this lambda, it is the button DTO; inside the icon let it is rebound to
                    // the icon, so the name and colour come from the icon.
                    InfoBlockButton(
                        icon = it.icon?.let { Icon2(it.name, toIconColor(it.color)) },
                        it.title,
                        description = it.description,
                        deeplink = it.deeplink
                    )
                }
            )
        }
        return InfoSection(
            title = response.title,
            blocks
        )
    }

}
