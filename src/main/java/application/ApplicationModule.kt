package application

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.version.AppVersion
import org.koin.core.definition.Kind

/**
 * The application's API module: the app version that the launcher's definitions and the
 * libraries resolve.
 */
object ApplicationModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AppVersion::class))
    }
}
