/*
 * Appends twelve unqualified definitions for the auth.crypto classes, each with Koin's Factory
 * kind. Each lookup of a key, cipher, credential or biometric helper therefore builds a fresh
 * object, and none is shared.
 */
package app.di21

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import auth.crypto.BiometricAvailability
import auth.crypto.CipherOperations
import auth.crypto.CipherProvider
import auth.crypto.CredentialLoader
import auth.crypto.CredentialSaver
import auth.crypto.CredentialSource
import auth.crypto.CryptoStep
import auth.crypto.EventHandler
import auth.crypto.FlagStore
import auth.crypto.KeyDeleter
import auth.crypto.KeyRemover
import auth.crypto.StateProvider

import org.koin.core.definition.Kind

object FactoryModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        // One local kind covers all twelve entries, so changing it would switch every definition
        // here to another lifetime at once.
        val kind = Kind.Factory
        itemList.items.add(ApiDefinition(kind, null, CryptoStep::class))
        // arrayList is the same items list that received CryptoStep just above, so all twelve
        // entries land in one list, with CryptoStep first.
        val arrayList = itemList.items
        arrayList.add(ApiDefinition(kind, null, KeyRemover::class))
        arrayList.add(ApiDefinition(kind, null, BiometricAvailability::class))
        arrayList.add(ApiDefinition(kind, null, FlagStore::class))
        arrayList.add(ApiDefinition(kind, null, CipherOperations::class))
        arrayList.add(ApiDefinition(kind, null, CipherProvider::class))
        arrayList.add(ApiDefinition(kind, null, EventHandler::class))
        arrayList.add(ApiDefinition(kind, null, KeyDeleter::class))
        arrayList.add(ApiDefinition(kind, null, StateProvider::class))
        arrayList.add(ApiDefinition(kind, null, CredentialSource::class))
        arrayList.add(ApiDefinition(kind, null, CredentialLoader::class))
        arrayList.add(ApiDefinition(kind, null, CredentialSaver::class))
    }
}
