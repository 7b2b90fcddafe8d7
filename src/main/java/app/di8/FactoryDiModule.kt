/*
 * Adds one Koin factory definition, for ChatViewModel, to the item list that definitions is given.
 */
package app.di8

import inv.feature.chat.impl.presentation.viewmodel.ChatViewModel

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

object FactoryDiModule : MutableModule() {

    override fun definitions(opt: ItemList) {
        opt.items.add(ApiDefinition(Kind.Factory, null, ChatViewModel::class))
    }
}
