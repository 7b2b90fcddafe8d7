package market

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import org.koin.core.definition.Kind
import qualeno.CollectionSettings

/** The tech collection feature's API (QualeNoFeatureImpl registers under it): the collection settings the deeplink checks read. */
object MarketModule : MutableModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, CollectionSettings::class))
    }
}
