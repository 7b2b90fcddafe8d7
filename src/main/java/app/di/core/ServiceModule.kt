/*
 * Appends four unqualified definitions of Koin's Factory kind, so every lookup of Callback,
 * CurrencyFormatter, DateNameFormatter or TalkbackHelper builds a new object.
 */
package app.di.core

import api.definition.ApiDefinition
import api.definition.ItemList
import app.callback.Callback
import date.words.DateNameFormatter
import app.di.module.LibraryModule
import app.money.CurrencyFormatter
import inv.accessibility.talkback.TalkbackHelper

import org.koin.core.definition.Kind

object ServiceModule : LibraryModule() {

    override fun definitions(itemList: ItemList) {
        // One local kind covers all four entries, so changing it here changes all of them at once.
        val kind = Kind.Factory
        itemList.items.add(ApiDefinition(kind, null, Callback::class))
        itemList.items.add(ApiDefinition(kind, null, CurrencyFormatter::class))
        itemList.items.add(ApiDefinition(kind, null, DateNameFormatter::class))
        itemList.items.add(ApiDefinition(kind, null, TalkbackHelper::class))
    }
}
