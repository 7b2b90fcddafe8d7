/*
 * Adds AuthListener to the given item list as a definition of Koin's Scoped kind.
 */
package di.module

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import auth.callbacks.AuthListener

import org.koin.core.definition.Kind

object FeatureModule : MutableModule() {

    /**
     * Java callers reach the object through this static field.
     */
    @JvmField val instance = this

    override fun definitions(module: ItemList) {
        module.items.add(ApiDefinition(Kind.Scoped, null, AuthListener::class))
    }

}
