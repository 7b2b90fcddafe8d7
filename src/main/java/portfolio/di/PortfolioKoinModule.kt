/*
 * Registers one definition: ProfileAvatarSettings as an unqualified Koin factory, so every request
 * for it builds a new instance.
 */
package portfolio.di

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule
import app.profile2.ProfileAvatarSettings

import org.koin.core.definition.Kind

object PortfolioKoinModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, ProfileAvatarSettings::class))
    }
}
