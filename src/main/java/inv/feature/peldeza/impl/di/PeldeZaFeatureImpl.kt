/*
 * Binds the feature's types into a Koin scope. PromoBannerPreferences serves as GiftDelegate,
 * which MutexGuarded wraps. PromoBannerRepositoryImpl serves as PlacesService, and
 * PromoBannerInteractorImpl, built from that service and other resolved values, serves as
 * MeetingVoteRepository. Koin builds each instance only on first request, so the order of the
 * blocks below does not matter.
 */
package inv.feature.peldeza.impl.di

import android.content.Context
import app.api.ApiModuleProvider
import app.config.ConfigFeature
import app.di.meltenor.MelteNorModule
import app.di.module.MutableModule
import app.di.modules.CoreModule
import app.di.navigation.NavigationModule
import app.di17.FactoryDefinitionsModule
import app.di2.AppModule
import app.places.api.MutexGuarded
import app.places.api.PlacesService
import profile.ProfileConfig
import app.profile.ProfileModule
import app.promo.mapper.IdsEntityConverter
import com.fasterxml.jackson.databind.ObjectMapper
import velnotro.meeting.vote.MeetingVoteRepository
import di.factory.FactoryModuleTwo
import inv.di.FeatureImpl
import inv.feature.peldeza.impl.data.PromoBannerRepositoryImpl
import inv.feature.peldeza.impl.domain.PromoBannerInteractorImpl
import inv.network.di.NetworkLibraryApi
import koin.DataModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import promo.storage.GiftDelegate
import promo.storage.PromoBannerPreferences
import peldeza.mapping.PromoBannerMapper

object PeldeZaFeatureImpl : FeatureImpl(
    DataModule
) {
    /**
     * Built once when the object initializes, so every read of dependencies returns this same
     * list.
     */
    private val moduleList =
        listOf(
            NavigationModule,
            NetworkLibraryApi,
            ConfigFeature,
            ApiModuleProvider,
            CoreModule,
            FactoryDefinitionsModule,
            MelteNorModule,
            AppModule,
            ProfileModule,
            FactoryModuleTwo
        )
    override val dependencies: List<MutableModule>
        get() = moduleList
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // factory makes a new PromoBannerPreferences on each get; the scoped MutexGuarded keeps
        // the one it got when first built in a scope.
        factory<GiftDelegate> {
            // Resolved ahead of construction; the result is not used.
            get<ObjectMapper>()
            PromoBannerPreferences(
                get()
            )
        }
        scoped<MutexGuarded> {
            MutexGuarded(get<GiftDelegate>())
        }
        // A new mapper per request, but the scoped interactor asks for one only once per scope.
        factory<PromoBannerMapper> {
            PromoBannerMapper()
        }
        // Sharing the scope's PlacesService, so interactor and repository stay paired per scope.
        scoped<MeetingVoteRepository> {
            val appContext: Context = get()
            val placesService: PlacesService = get()
            // Resolved here but not passed to the interactor.
            get<MutexGuarded>()
            PromoBannerInteractorImpl(
                appContext,
                placesService = placesService,
                titleProvider = get(),
                themeSettings = get(),
                normeLinFlag = get(),
                smartBannerToggle = get(),
                promoBannerMapper = get(),
                calsaNorFlags = get()
            )
        }
        // The twelve unqualified get() calls resolve by parameter type, so each type needs exactly
        // one unqualified definition visible from this scope.
        scoped<PlacesService> {
            // locationsConfig is looked up under the qualifier named<ProfileConfig>(), so an
            // unqualified definition of the same type is not used; without a qualified one, Koin
            // fails when PlacesService is first resolved.
            PromoBannerRepositoryImpl(
                get(),
                get(),
                get(named<ProfileConfig>()),
                get(),
                get(),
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
        // Unlike the mapper, one converter is shared per scope.
        scoped<IdsEntityConverter> {
            IdsEntityConverter()
        }
    }
}
