/*
 * Builds the Koin definitions for a scope, with internal Koin API use opted in file-wide, in a
 * class named DefinitionsKt.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:JvmName("DefinitionsKt")

package inv.network.di

import org.koin.core.instance.FactoryInstanceFactory
import messaging.MessageCallbacks
import apimodule.ApiModuleImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.ScopeDSL

/**
 * Each resolution runs the lambda again, so every request gets a fresh ApiModuleImpl, keyed by the
 * scope qualifier and no name.
 */
fun ScopeDSL.buildTypeDefinitions() {
    // Factory definition of MessageCallbacks in this scope, registered in its module
    module.indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<MessageCallbacks>(scopeQualifier, MessageCallbacks::class, null, { ApiModuleImpl() }, Kind.Factory, emptyList())))
}
