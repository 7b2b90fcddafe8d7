/*
 * Wires the local storage for portfolio configuration into FactoryServiceModule: a Room database,
 * its DAO, PortfolioPreferences, a repository and a Completion that clears configuration. The
 * database and repository are scoped, while the other three are rebuilt on each lookup.
 */
package inv.feature.portfolio.pref.impl.di

import android.content.Context
import androidx.room.Room
import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import inv.feature.portfolio.pref.impl.data.PortfolioConfigurationDatabase
import inv.feature.portfolio.pref.impl.data.PortfolioConfigurationRepository
import org.koin.android.ext.koin.androidContext
import portfolio.config3.PortfolioConfigClearer
import di.modules2.FactoryServiceModule
import app.prefs.api.Completion
import portfolio.config.PortfolioPreferences

object PortfolioPreferencesDataFeatureImpl : FeatureImpl(FactoryServiceModule) {
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        scoped {
            Room.databaseBuilder(
                androidContext(),
                PortfolioConfigurationDatabase::class.java,
                "portfolio_configuration",
            ).apply {
                // When the schema version changes and no migration is defined, Room drops and
                // recreates the tables instead of throwing. Stored configuration is lost in that
                // case.
                fallbackToDestructiveMigration()
            }.build()
        }

        factory { get<PortfolioConfigurationDatabase>().configurationDao() }

        factory { PortfolioPreferences(get<Context>()) }

        // Because this is scoped, each PortfolioConfigClearer built below receives the same
        // repository within a scope.
        scoped { PortfolioConfigurationRepository(get(), get()) }

        factory<Completion> { PortfolioConfigClearer(get<PortfolioConfigurationRepository>()) }
    }
}
