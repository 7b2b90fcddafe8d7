/*
 * Registers the push library's public types into the supplied ItemList as ApiDefinition entries,
 * each carrying a Koin Kind and a null qualifier, so they can be resolved by class. Six types are
 * declared Scoped and one is declared Factory.
 */
package inv.library.push.api.di

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.LibraryModule
import inv.library.push.api.domain.MessageFactory
import inv.library.push.api.domain.PushLibWrapper
import inv.library.push.api.domain.handler.ChatMessageFlowProvider
import inv.library.push.api.domain.interactor.PushInteractor
import inv.library.push.api.domain.repository.PushRepository
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import org.koin.core.definition.Kind

object PushLibraryApi : LibraryModule() {
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, PushRepository::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, PushInteractor::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, PushLibWrapper::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ChatMessageFlowProvider::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, PushServiceToggle::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, PushServiceApiToggle::class))
        // MessageFactory is the only Kind.Factory entry; in Koin a factory yields a new instance
        // per request, while Scoped instances are shared within one scope.
        itemList.items.add(ApiDefinition(Kind.Factory, null, MessageFactory::class))
    }
}
