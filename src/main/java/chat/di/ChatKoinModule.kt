/*
 * Declares the chat feature's one API entry: a factory-kind CmsPlaceHandler, which
 * ChatKoinFeatureImpl supplies as a CmsPlaceRouter.
 */
package chat.di

import api.definition.ApiDefinition
import api.definition.ItemList

import app.cms2.CmsPlaceHandler
import app.di.module.MutableModule

import org.koin.core.definition.Kind

object ChatKoinModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, CmsPlaceHandler::class))
    }
}
