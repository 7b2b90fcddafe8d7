package update

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.update.AppUpdateConfig
import inappupdate.InAppUpdateState
import org.koin.core.definition.Kind

/**
 * The in-app update feature's API module: the update state and the update settings that its impl
 * module (InAppUpdateFeatureImpl) binds.
 */
object InAppUpdateApi : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, InAppUpdateState::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AppUpdateConfig::class))
    }
}
