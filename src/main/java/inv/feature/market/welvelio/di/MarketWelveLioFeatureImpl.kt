/*
 * Registers the market ideas block's Koin definitions and lists the three features it depends on.
 * Each request builds a new view model, interactor and card mapper. The idea cache is scoped, so
 * it has its own named storage.
 */
package inv.feature.market.welvelio.di

import a90.ListHashHelper
import be0.IdeaCacheImpl
import app.di.module.Feature
import data.source.ItemSource
import de0.IdeaCache
import app.di5.InfoServiceFeatureDependency
import app.di.navigation.BaseFeatureDependency
import mapping.IdeaCardMapper
import inv.di.FeatureImpl
import inv.feature.market.welvelio.domain.MarketWelveLioInteractorImpl
import inv.feature.market.welvelio.presentation.MarketWelveLioViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL
import wf0.IndicatorsFeatureDependency

object MarketWelveLioFeatureImpl : FeatureImpl() {
    override val dependencies: List<Feature> =
        listOf(BaseFeatureDependency, InfoServiceFeatureDependency, IndicatorsFeatureDependency)

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            viewModel<MarketWelveLioViewModel> { MarketWelveLioViewModel(get(), get(), get()) }
            factory<ItemSource> { MarketWelveLioInteractorImpl(get(), get()) }
            factory { IdeaCardMapper() }
            // Scoped, so every interactor made by the factory in the same scope shares one cache
            // and sees the same saved ids.
            scoped<IdeaCache> { IdeaCacheImpl(ListHashHelper.createStorage(get(), "MarketWelveLioCache")) }
        }
    }
}
