package app.daily.state

import inv.feature.infoservice.research.api.model.presentation.InvestMoodType

/**
 * The daily list's mood card row: the market mood of one daily review.
 */
public data class MoodViewState(@JvmField public val type: InvestMoodType)
