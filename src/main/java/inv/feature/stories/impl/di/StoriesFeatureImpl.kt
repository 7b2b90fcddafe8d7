/*
 * Registers the stories feature's Koin definitions in the scope passed to definitions, binding
 * repository types, story converters and view models to their implementations. Each get() is
 * resolved by the type of the constructor parameter it fills, so adding a parameter to one of
 * these constructors needs one more get(). A factory binding builds a new object on every request,
 * while a scoped one is built once and reused within its scope, so fresh view models receive
 * shared converters.
 */
package inv.feature.stories.impl.di

import config.ConfigFeature
import app.di2.AppModule
import inv.di.FeatureImpl
import inv.feature.stories.impl.data.StoriesRepositoryImpl
import inv.feature.stories.impl.domain.StoriesInteractorImpl
import inv.feature.stories.impl.presentation.fragment.StoryPagerViewModel
import app.stories.mapping2.StoryGroupConverter
import app.stories.mapping2.StoryPackConverter
import app.stories.mapping2.StoryPackFromItemsConverter
import mapping.StyledStoryGroupConverter
import app.stories.mapping2.TextStyleConverter
import app.di.module.MutableModule
import modules.DataModule
import app.di.navigation.NavigationModule
import evrovex.OrderKoinModule
import org.koin.dsl.ScopeDSL
import promo.PromoSharedStateFactory
import promo.PromoStoriesRepository
import provider.ApiModuleProvider
import shared.SharedDataModule
import app.stories.data.StoriesRepository
import app.story.repository.StoryRepository
import app.draralia.BannerIdsHolder
import app.draralia.ContentViewModel
import app.draralia.PromoBannerViewModel2
import draralia.PromoBannerViewModel
import app.feature.story.StoryUpgradeFlag
import app.feature.story.StoryUpgradeFlagImpl
import chat.di.PortfolioCalsaNorFeature

object StoriesFeatureImpl : FeatureImpl(OrderKoinModule) {

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Code asking for StoriesRepository receives a StoriesInteractorImpl, built from nine
        // type-resolved arguments.
        factory<StoriesRepository> {
            StoriesInteractorImpl(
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
        // StoryRepository is a separate type from StoriesRepository above and maps to
        // StoriesRepositoryImpl.
        factory<StoryRepository> {
            StoriesRepositoryImpl(
                get(),
                get(),
                get(),
            )
        }
        factory {
            StoryPackFromItemsConverter(get())
        }
        // As a factory, each injection gets its own BannerIdsHolder, so ids stored in one are not
        // seen by another consumer.
        factory { BannerIdsHolder() }
        factory<StoryUpgradeFlag> {
            StoryUpgradeFlagImpl(get())
        }
        // Converters and the promo repository live once per scope
        scoped {
            StoryPackConverter(get())
        }
        scoped {
            StoryGroupConverter(get())
        }
        scoped {
            StyledStoryGroupConverter(
                get(),
                get()
            )
        }
        scoped {
            TextStyleConverter()
        }
        // Requests for PromoStoriesRepository return the scope's single PromoSharedStateFactory,
        // so consumers in that scope share one state object.
        scoped<PromoStoriesRepository> {
            PromoSharedStateFactory(
                get()
            )
        }
        factory<ContentViewModel> {
            ContentViewModel(
                get()
            )
        }
        // A new StoryPagerViewModel per request; its twelve arguments come from bindings here and
        // from the dependency modules.
        factory<StoryPagerViewModel> {
            StoryPagerViewModel(
                get(),
                get(),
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
        // The story page's like, dislike and purchase state.
        factory {
            PromoBannerViewModel2(get(), get(), get(), get(), get())
        }
        factory<PromoBannerViewModel> {
            PromoBannerViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    /**
     * Seven modules this feature declares as dependencies; removing one can leave a constructor
     * parameter above without a binding.
     */
    override val dependencies: List<MutableModule> = listOf(
        NavigationModule,
        ConfigFeature,
        DataModule,
        AppModule,
        SharedDataModule,
        ApiModuleProvider,
        PortfolioCalsaNorFeature,
    )
}
