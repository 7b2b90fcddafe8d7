/*
 * Abstract Room database whose only member hands out the configuration DAO.
 */
package inv.feature.portfolio.pref.impl.data

import androidx.room.RoomDatabase
import portfolio.config.ConfigurationDao

abstract class PortfolioConfigurationDatabase : RoomDatabase() {

    abstract fun configurationDao(): ConfigurationDao
}
