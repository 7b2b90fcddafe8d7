package promotions

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import feature.config.EtfSection
import org.koin.core.definition.Kind

/**
 * The market toggles' module: the ETF section toggle (scoped) that the market promo banner's
 * interactor reads before each load (MarketTogglesFeatureImpl defines it).
 */
object PromoDependency : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, EtfSection::class))
    }
}
