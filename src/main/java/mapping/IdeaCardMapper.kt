package mapping

import app.welvelio.state.WelveLioListViewState
import inv.design.components.icons.BadgeType
import invest.entity.WelveLioInstrument
import invest.entity.WelveLioListEntity
import java.time.format.DateTimeFormatter
import survey.SurveyState
import unnamed.CommonUtils2

/**
 * An invest idea as its card shows it: the expected change as a percent text, the dates as
 * dd.MM.yyyy, and a badge for an instrument that the investor may not buy yet.
 */
class IdeaCardMapper {

    fun map(idea: WelveLioListEntity, investorType: SurveyState): WelveLioListViewState {
        val instrument = idea.welveLioInstrument
        return WelveLioListViewState(
            id = idea.id,
            isin = instrument.isin,
            instrumentType = instrument.instrumentType,
            instrumentName = instrument.instrumentName,
            title = idea.title,
            value = idea.value?.let { CommonUtils2.formatNumber(it, 2, 0, true) + "%" },
            authorName = idea.authorName,
            dateEnd = idea.dateEnd?.format(DATE_FORMAT).orEmpty(),
            date = idea.publishedAt?.format(DATE_FORMAT).orEmpty(),
            ideaType = idea.ideaType,
            currency = idea.currencyType,
            badgeType = badgeType(instrument, investorType),
            iconUrl = instrument.logoUrl,
            ticker = instrument.ticker,
            source = idea.ideaSource,
        )
    }

    /** Qualified-only for an unqualified investor, difficult while its survey is not passed. */
    private fun badgeType(instrument: WelveLioInstrument, investorType: SurveyState): BadgeType {
        val surveyCode = instrument.surveyCode
        return when {
            instrument.isQualified == true && !investorType.surveyPassed -> BadgeType.QUALIFIED
            surveyCode != null && surveyCode !in investorType.surveyDetails.completedSurveys -> BadgeType.DIFFICULT
            else -> BadgeType.DEFAULT
        }
    }

    private companion object {
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }
}
