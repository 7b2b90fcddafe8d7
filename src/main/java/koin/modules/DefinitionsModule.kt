/*
 * Adds scoped definitions for AuthenticatorApi and EfsSessionApi; the AuthServiceFeature alias
 * names this same module.
 */
package koin.modules

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import authservice.AuthenticatorApi
import authservice.EfsSessionApi

import org.koin.core.definition.Kind

object DefinitionsModule : MutableModule() {

    /**
     * Kind.Scoped gives one instance of each within a Koin scope.
     */
    override fun definitions(itemList: ItemList) {
        val apiDefinition = ApiDefinition(Kind.Scoped, null, AuthenticatorApi::class)
        itemList.items.add(apiDefinition)
        val sessionDefinition = ApiDefinition(Kind.Scoped, null, EfsSessionApi::class)
        itemList.items.add(sessionDefinition)
    }
}
