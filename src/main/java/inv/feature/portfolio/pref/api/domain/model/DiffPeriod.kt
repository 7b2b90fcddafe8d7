package inv.feature.portfolio.pref.api.domain.model

/**
 * The period a portfolio's change is shown for: today, or all the time. A stored period is its
 * index in [all].
 */
enum class DiffPeriod {
    TODAY,
    ALL;

    companion object {
        val all: List<DiffPeriod> = entries

        val defaultPeriod: DiffPeriod = ALL
    }
}
