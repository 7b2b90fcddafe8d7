/*
 * Holds a single unqualified definition, BiometricAuth, so each lookup of BiometricAuth creates a
 * new instance.
 */
package app.di.modules3

import app.biometric2.BiometricAuth

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import org.koin.core.definition.Kind

object ServiceModule : MutableModule() {

    // Registers BiometricAuth as a factory definition.
    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, BiometricAuth::class))
    }
}
