/*
 * Adds one scoped definition, the mock ApolloInterceptor, to the item list, kept apart from the
 * main network module.
 */
package inv.network.di

import api.definition.ApiDefinition
import api.definition.ItemList
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import app.di.module.LibraryModule
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.definition.Kind

object NetworkMockLibraryApi : LibraryModule() {
    /**
     * The list is appended to, not replaced, so earlier entries remain.
     */
    override fun definitions(itemList: ItemList) {
        with(itemList.items) {
            // Resolving this ApolloInterceptor entry requires the MockInterceptor qualifier.
            add(ApiDefinition(Kind.Scoped, TypeQualifier(MockInterceptor::class), ApolloInterceptor::class))
        }
    }
}
