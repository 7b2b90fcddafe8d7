package inappupdateapi

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.events2.ResultSource
import inappupdate.InAppUpdateState
import org.koin.core.definition.Kind

/**
 * The in-app update feature's API module (InAppUpdateFeatureImpl binds it): the update result
 * source and the update state that the launcher and the entry screen take from their scopes.
 */
object UpdateDependencyOne : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ResultSource::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InAppUpdateState::class))
    }
}
