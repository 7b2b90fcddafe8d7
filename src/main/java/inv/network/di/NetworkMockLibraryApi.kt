package inv.network.di

import api.definition.ApiDefinition
import api.definition.ItemList
import e7.a_2
import app.di.module.LibraryModule
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.definition.Kind

object NetworkMockLibraryApi : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        with(itemList.items) {
            // Resolving this a_2 entry requires the MockInterceptor qualifier.
            add(ApiDefinition(Kind.Scoped, TypeQualifier(MockInterceptor::class), a_2::class))
        }
    }
}
