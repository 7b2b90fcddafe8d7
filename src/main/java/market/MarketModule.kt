package market

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import navigation.NavigationTarget
import org.koin.core.definition.Kind
import qualeno.CollectionSettings

/** The market feature's API that the deeplink checks read: the collection and margin settings. */
object MarketModule : MutableModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, CollectionSettings::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, NavigationTarget::class))
    }
}
