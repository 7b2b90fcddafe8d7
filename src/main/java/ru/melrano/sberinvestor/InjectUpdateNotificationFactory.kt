/*
 * Obtains UpdateNotificationFactory from the owner's Koin scope whenever invoked, not at
 * construction.
 */
package ru.melrano.sberinvestor

import appupdate2.UpdateNotificationFactory
import org.koin.android.scope.AndroidScopeComponent

class InjectUpdateNotificationFactory(private val owner: AndroidScopeComponent) : () -> UpdateNotificationFactory {
    /**
     * Default definition.
     */
    override fun invoke(): UpdateNotificationFactory = owner.scope.get(UpdateNotificationFactory::class, null, null)
}
