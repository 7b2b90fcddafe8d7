/*
 * Koin module for the favorites screens: definitions registers scoped entries for the web service
 * holder and the feature toggles, while configure registers factories for the favorites list and
 * page view models plus a scoped favorites list interactor. Scoped entries are built once per
 * scope and shared, whereas factory entries are rebuilt on every request.
 */
package ru.melrano.sberinvestor.market.di

import app.settings2.FeatureToggles
import holder.TextResolverHolder
import inv.network.di.NetworkLibraryApi
import app.di.module.ConfigurableModule
import app.di.module.DiModule
import org.koin.dsl.ScopeDSL
import app.remote.TextResolver
import ru.melrano.sberinvestor.market.doman.favorites.InstrumentFavoritesListInteractor
import ru.melrano.sberinvestor.market.presentation.favorites.InstrumentFavoriteListViewModel
import ru.melrano.sberinvestor.market.presentation.favorites.InstrumentFavoritePageViewModel
import app.sort.WebServiceHolder

object MarketFavoritesFeatureApi: ConfigurableModule() {

    /**
     * Exposes the same singleton object as a plain static field that Java callers can read
     * directly.
     */
    @JvmField val instance = this

    override val dependencies: List<DiModule> = listOf(
        MarketFeatureApi,
        MarketFilterFeatureApi,
        NetworkLibraryApi
    )

    override fun definitions(builder: ScopeDSL) {
        builder.apply {
            scoped<WebServiceHolder> {
                WebServiceHolder(get(), get())
            }

            // The toggles are read from a holder built around the text resolver
            scoped<FeatureToggles> {
                // The cast throws ClassCastException if the holder's value is not a
                // FeatureToggles, at the first resolution of the toggles in a scope.
                TextResolverHolder(get<TextResolver>(), 7).value as FeatureToggles
            }

        }
    }

    override fun configure(builder: ScopeDSL) {
        builder.apply {
            factory {
                InstrumentFavoriteListViewModel(
                    get()
                )
            }

            // Each request builds a new page view model from eight dependencies, each resolved by
            // its parameter type.
            factory {
                InstrumentFavoritePageViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }

            // Named arguments bind the six dependencies to their constructor parameters by name,
            // so reordering those parameters does not misassign them; one instance is shared per
            // scope.
            scoped {
                InstrumentFavoritesListInteractor(
                    apiRepository = get(),
                    instrumentsRepository = get(),
                    bpifRepository = get(),
                    favoritesStorage = get(),
                    logoUrlResolver = get(),
                    dispatchers = get()
                )
            }
        }
    }
}
