/*
 * Declares which network types this library exposes to dependency injection by appending one
 * scoped ApiDefinition per type to the item list passed to definitions.
 */
package inv.network.di

import api.definition.ApiDefinition
import api.definition.ItemList
import retrofit2.Retrofit
import inv.network.api.GqlService
import inv.network.api.WebServiceExecutor
import inv.network.data.DownloadRepository
import app.di.module.LibraryModule
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.definition.Kind
import com.apollographql.apollo3.ApolloClient

object NetworkLibraryApi : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        // Entries are appended, so anything already in the list stays. The first four carry a null
        // qualifier and are found by type alone, so each of those types may appear only once.
        with(itemList.items) {
            add(ApiDefinition(Kind.Scoped, null, WebServiceExecutor::class))
            add(ApiDefinition(Kind.Scoped, null, GqlService::class))
            add(ApiDefinition(Kind.Scoped, null, ApolloClient::class))
            add(ApiDefinition(Kind.Scoped, null, DownloadRepository::class))
            // Retrofit is bound twice; only these qualifiers keep the two entries apart.
            add(ApiDefinition(Kind.Scoped, TypeQualifier(ApiClient::class), Retrofit::class))
            add(ApiDefinition(Kind.Scoped, TypeQualifier(EfsClient::class), Retrofit::class))
        }
    }
}
