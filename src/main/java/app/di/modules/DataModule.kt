/*
 * Appends a single unqualified UserLevelState definition of the Scoped kind. instance exposes the
 * object to Java as a static field.
 */
package app.di.modules

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

import user.agreements.UserLevelState

object DataModule : MutableModule() {
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, UserLevelState::class))
    }
}
