package publication

/**
 * A publication's retail daily fields: the market mood's code (investMood), matched against
 * InvestMoodType.code.
 */
data class CountInfo(
    val fixedIndexCode: Int?,
)
