package di.modules3

import auth.flags.AuthSettings

import app.data.provider.DataSource

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

/**
 * Shared through the static instance. Koin's Factory kind creates a new AuthSettings or
 * DataSource on every request; the null qualifier means each type is registered without a name.
 */
object FactoryModule : MutableModule() {
    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, AuthSettings::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, DataSource::class))

    }
}
