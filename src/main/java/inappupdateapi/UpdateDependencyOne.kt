package inappupdateapi

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.events2.ResultSource
import org.koin.core.definition.Kind

/**
 * The in-app update feature's API module (InAppUpdateFeatureImpl binds it): the update result
 * source that the launcher takes from its scope.
 */
object UpdateDependencyOne : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ResultSource::class))
    }
}
