package inv.feature.portfolio.main.composite.impl.domain.model.assetSection

/**
 * The period type that stored AccountPreferences kept before chosenPeriodV2 took over. Nothing
 * reads or writes a value of it now, so it names none.
 */
enum class ScreenStatisticType
