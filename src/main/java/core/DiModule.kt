package core

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import deeplink.DeeplinkResolver
import deeplink3.DeepLinkViewModel
import org.koin.core.definition.Kind

/**
 * The deeplink feature's API: what DeeplinkFeatureImpl defines for the screens that depend on it.
 */
object DiModule : MutableModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, DeepLinkViewModel::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, DeeplinkResolver::class))
    }
}
