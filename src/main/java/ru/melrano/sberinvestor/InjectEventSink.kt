/*
 * Resolves EventSink from the owner's Koin scope on demand.
 */
package ru.melrano.sberinvestor

import org.koin.android.scope.AndroidScopeComponent
import app.events.EventSink

class InjectEventSink(private val owner: AndroidScopeComponent) : () -> EventSink {
    /**
     * Default definition, no parameters.
     */
    override fun invoke(): EventSink = owner.scope.get(EventSink::class, null, null)
}
