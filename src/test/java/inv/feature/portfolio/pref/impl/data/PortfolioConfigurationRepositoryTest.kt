/*
 * Writes configuration rows for two agreements into an in-memory Room database and checks what
 * PortfolioConfigurationRepository reads back through its DAO: the expand flags and period of one
 * agreement, the period map over the agreements that have rows, and the defaults for an agreement
 * with none.
 */
package inv.feature.portfolio.pref.impl.data

import androidx.room.Room
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import portfolio.config.PortfolioPreferences
import portfolio.expand.ExpandPeriodConfiguration

/**
 * The portfolio's per-agreement layout: what the configuration database stores for an agreement is
 * read back as its expanded sections and period; an agreement with no row gets the defaults.
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioConfigurationRepositoryTest {

    @Test
    fun storedExpandStateAndPeriodAreReadBackPerAgreement() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The in-memory database starts empty on each run, and main-thread queries are allowed
        // because runBlocking calls the DAO on the test thread.
        val database = Room.inMemoryDatabaseBuilder(context, PortfolioConfigurationDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = database.configurationDao()
        // Agreement 40R123 gets two expand-period writes with an order-extra write between them,
        // and the first assertion pins the configuration the repository derives from all three.
        dao.upsertExpandPeriod(5, 0, "40R123")
        dao.upsertOrderExtra(21, 7, "40R123")
        dao.upsertExpandPeriod(10, 1, "40R123")
        dao.upsertExpandPeriod(2, 0, "40R999")

        val repository = PortfolioConfigurationRepository(dao, PortfolioPreferences(context))

        assertEquals(
            ExpandPeriodConfiguration(DiffPeriod.ALL, false, true, false, true),
            repository.getExpandPeriodConfiguration("40R123"),
        )
        assertEquals(mapOf("40R123" to DiffPeriod.ALL, "40R999" to DiffPeriod.TODAY), repository.getPeriods())
        // 40R000 has no rows, so it must come back with the default period and every flag true.
        assertEquals(
            ExpandPeriodConfiguration(DiffPeriod.defaultPeriod, true, true, true, true),
            repository.getExpandPeriodConfiguration("40R000"),
        )
        database.close()
    }
}
