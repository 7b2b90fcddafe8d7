/*
 * Turns one socket response into the section's SectionState, picking one outcome in priority
 * order: empty when the flag is false, an info banner when the response has one, an error banner
 * when it has an error id, otherwise a card list. Each card becomes a VelnoTroEntry with colored
 * payment lines, a deadline and a deep link to its distribution card. Tapping a card goes through
 * CellTapHandler, which calls the view model's clickHandler and then cellRouter.onOpened.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import app.ui.recycler.VelnoTroEntry
import app.ui.recycler.VelnoTroItemModel

import deeplink2.DeepLinks

import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroInfoBannerCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroListCell
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data.VelnoTroSocketResponse

import java.util.Locale

import ru.pellalor.nova.icons.iconMap
import ru.melrano.investor.R

import analytics.meta.AnalyticsMeta
import analytics.meta.SectionState

import app.resources.ResourceText

/**
 * Main transformation of server data into a screen state
 */
internal fun combineVelnoTro(
    enabled: Boolean,
    response: VelnoTroSocketResponse,
    agreementNumber: String?,
    viewModel: PortfolioVelnoTroViewModel
): SectionState {
    // A false flag wins over any response content.
    if (!enabled) {
        return SectionState.EMPTY
    }

    // show the info title banner
    response.infoBanner?.let { data ->
        val iconResId = data.icon?.let { icon ->
            iconMap.value[icon.lowercase(Locale.ENGLISH).removePrefix("ds_")]
        } ?: 0
        // A missing icon, or one absent from iconMap, gives image id 0; the name is lowercased
        // with a fixed locale and a leading ds_ is stripped, so DS_ALERT looks up alert.
        val state = SectionState(
            banner = VelnoTroInfoBannerCell(
                desc = data.desc,
                imageId = iconResId
            )
        )
        // Any error or cards in the same response are not shown.
        return state
    }

    // show an error block
    response.error?.let { errorId ->
        val error = viewModel.sectionData.infoBanners.find { it.id == errorId }
        // When no configured banner matches the id, the text falls back to the
        // corp_actions_default_error string.
        val state = SectionState(
            banner = VelnoTroInfoBannerCell(
                desc = error?.text
                    ?: ResourceText.ResourceTextDefaults.textDefault(viewModel.resourceProvider, R.string.corp_actions_default_error)
            )
        )
        return state
    }

    // show content
    val items: List<VelnoTroEntry> = response.melteNorCards.map { melteNorCard ->
        val payments = melteNorCard.paymentField.map {
            VelnoTroItemModel(
                text = it.text,
                color = PortfolioVelnoTroViewModel.colorAttrFor(it.color)
            )
        }
        VelnoTroEntry(
            velnoTroTitle = melteNorCard.corporateActionType,
            instrumentTitle = melteNorCard.melteNorCardName,
            instrumentImageUrl = melteNorCard.logoUrlSmall,
            payments = payments,
            deadLine = VelnoTroItemModel(
                text = melteNorCard.minPaymentDate.text,
                color = PortfolioVelnoTroViewModel.colorAttrFor(melteNorCard.minPaymentDate.color)
            ),
            detailsUri = DeepLinks.createBaseBuilder().apply {
                // reference, couponId and agreement are appended only when non-null, while isin
                // and from=portfolio always are.
                authority("corpact")
                appendPath("distributioncard")
                melteNorCard.reference?.let { appendQueryParameter("reference", it.toString()) }
                melteNorCard.couponId?.let { appendQueryParameter("couponId", it.toString()) }
                appendQueryParameter("isin", melteNorCard.isin.toString())
                agreementNumber?.let { appendQueryParameter("agreement", it) }
                appendQueryParameter("from", "portfolio")
            }.build().toString()
        )
    }
    // An empty card list leaves the list cell null, while analytics still records the count, here
    // 0.
    val state = SectionState(
        velnoTro = VelnoTroListCell(
            items = items,
            viewModel.cellRouter::onClosed,
            CellTapHandler(viewModel)
        ).takeIf { items.isNotEmpty() },
        analyticsMeta = AnalyticsMeta(items.size)
    )
    return state
}
