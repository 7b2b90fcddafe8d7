package core

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import app.state3.ReadyState
import org.koin.core.definition.Kind

/**
 * The auth session library's API: the ReadyState that AuthSessionLibraryImpl defines, one per
 * scope.
 */
object CoreModule : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ReadyState::class))
    }
}
