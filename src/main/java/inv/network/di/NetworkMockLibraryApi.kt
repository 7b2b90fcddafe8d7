package inv.network.di

import api.definition.ApiDefinition
import api.definition.ItemList
import e7.a_2
import app.di.module.LibraryModule
import app.keys.c_2
import org.koin.core.definition.Kind

object NetworkMockLibraryApi : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        with(itemList.items) {
            // Resolving this a_2 entry requires the MockInterceptor qualifier.
            add(ApiDefinition(Kind.Scoped, c_2(MockInterceptor::class), a_2::class))
        }
    }
}
