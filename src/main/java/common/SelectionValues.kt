package common

import inv.design.components.icons.BadgeType
import survey.SurveyState
import unnamed.CommonUtils2
import java.math.BigDecimal
import java.time.LocalDate

/** The selection row's badge; without the user's survey state there is none to tell, so DEFAULT. */
fun getBadgeType(isQualified: Boolean, surveyCode: String?, surveyState: SurveyState?): BadgeType =
    surveyState?.let { CommonUtils2.badgeTypeFor(isQualified, surveyCode, it) } ?: BadgeType.DEFAULT

/** The text as a decimal, keeping its scale, or null when it is no number. */
fun String.parseDecimalOrNull(): BigDecimal? = trim().toBigDecimalOrNull()

/** The date at the start of an ISO date or date-time text, or null when it holds none. */
fun String.parseLocalDateOrNull(): LocalDate? =
    runCatching { LocalDate.parse(trim().substringBefore('T')) }.getOrNull()
