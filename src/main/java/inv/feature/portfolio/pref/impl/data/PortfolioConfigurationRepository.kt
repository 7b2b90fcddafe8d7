/*
 * Loads every stored portfolio configuration once and serves per-agreement expand and
 * section-order settings from in-memory maps. Each getter first calls populateCaches, which on its
 * first successful run reads all DAO rows and decodes their packed integer columns. Agreements
 * without a row get shared default objects.
 */
package inv.feature.portfolio.pref.impl.data

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import portfolio.config.ConfigurationDao
import portfolio.config.PortfolioPreferences
import portfolio.expand.ExpandPeriodConfiguration
import portfolio.expand.OrderVisibilityConfiguration

class PortfolioConfigurationRepository(
    @JvmField val dao: ConfigurationDao,
    @JvmField val visibilityDao: PortfolioPreferences
) {

    /**
     * Keyed by agreement number; a later row with the same number replaces the earlier one.
     */
    @JvmField val expandPeriodCache = LinkedHashMap<String, ExpandPeriodConfiguration>()
    @JvmField val orderVisibilityCache = LinkedHashMap<String, OrderVisibilityConfiguration>()
    /**
     * Set only after the whole loop, so a throwing DAO call leaves it false and the next getter
     * retries the load.
     */
    @JvmField var cachesPopulated = false
    private val defaultPeriodConfig = ExpandPeriodConfiguration(DiffPeriod.defaultPeriod, true, true, true, true)
    private val defaultOrderConfig = OrderVisibilityConfiguration(MainSectionType.all.toList(), true, true, true)

    suspend fun getExpandPeriodConfiguration(agreementNumber: String): ExpandPeriodConfiguration {
        populateCaches()
        return expandPeriodCache.getOrDefault(agreementNumber, defaultPeriodConfig)
    }

    suspend fun getOrderVisibilityConfiguration(agreementNumber: String): OrderVisibilityConfiguration {
        populateCaches()
        return orderVisibilityCache.getOrDefault(agreementNumber, defaultOrderConfig)
    }

    suspend fun getPeriods(): Map<String, DiffPeriod> {
        populateCaches()
        // Only agreements with a stored row appear, in DAO row order since the cache is a
        // LinkedHashMap.
        return expandPeriodCache.mapValues { entry -> entry.value.period }
    }

    suspend fun populateCaches() {
        if (cachesPopulated)
            return
        val configurations = dao.getAllConfigurations()
        // An expandState of 5 sets only the first and third flags; a period index outside
        // DiffPeriod.all falls back to the default period.
        for (config in configurations) {
            // expandState is a bit mask of four flags
            expandPeriodCache[config.agreementNumber] = ExpandPeriodConfiguration(
                DiffPeriod.all.getOrNull(config.period) ?: DiffPeriod.defaultPeriod,
                config.expandState and 1 == 1,
                config.expandState and 2 == 2,
                config.expandState and 4 == 4,
                config.expandState and 8 == 8
            )
            // Each decimal digit of order, lowest first, is a 1-based index into MainSectionType.all;
            // positions without a digit keep the default order
            var order = config.order
            // An order of 12 gives all[1], then all[0], then all[2] onward by position; digits
            // beyond the list size are never read.
            val orderList = List(MainSectionType.all.size) { idx ->
                if (order > 0) {
                    val idxI = (order % 10) - 1
                    order /= 10
                    MainSectionType.all[idxI]
                } else {
                    MainSectionType.all[idx]
                }
            }
            // extraVisibility packs three flags the same way, so a value of 6 gives false, true,
            // true.
            orderVisibilityCache[config.agreementNumber] = OrderVisibilityConfiguration(
                orderList,
                config.extraVisibility and 1 == 1,
                config.extraVisibility and 2 == 2,
                config.extraVisibility and 4 == 4
            )
        }
        cachesPopulated = true
    }
}
