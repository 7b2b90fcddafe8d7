/*
 * Adds one Koin factory definition, for ProfileRepository, to the item list that definitions is
 * given.
 */
package app.di9

import app.di.module.MutableModule
import app.profile.data.ProfileRepository

import api.definition.ApiDefinition
import api.definition.ItemList

import org.koin.core.definition.Kind

object DataModule : MutableModule() {

    override fun definitions(item: ItemList) {
        item.items.add(ApiDefinition(Kind.Factory, null, ProfileRepository::class))
    }
}
