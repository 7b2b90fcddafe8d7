package inv.network.di

import api.definition.ApiDefinition
import api.definition.ItemList
import ee1.v_2
import inv.network.api.GqlService
import inv.network.api.WebServiceExecutor
import inv.network.data.DownloadRepository
import app.di.module.LibraryModule
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.definition.Kind
import app.graphql.context.b_2

object NetworkLibraryApi : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        with(itemList.items) {
            // Every entry is scoped, so one instance per scope is shared by its users.
            add(ApiDefinition(Kind.Scoped, null, WebServiceExecutor::class))
            add(ApiDefinition(Kind.Scoped, null, GqlService::class))
            add(ApiDefinition(Kind.Scoped, null, b_2::class))
            add(ApiDefinition(Kind.Scoped, null, DownloadRepository::class))
            // v_2 is bound twice; only these qualifiers keep the two entries apart.
            add(ApiDefinition(Kind.Scoped, TypeQualifier(ApiClient::class), v_2::class))
            add(ApiDefinition(Kind.Scoped, TypeQualifier(EfsClient::class), v_2::class))
        }
    }
}
