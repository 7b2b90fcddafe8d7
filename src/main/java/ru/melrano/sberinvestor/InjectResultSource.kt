/*
 * Looks up ResultSource in the owner's Koin scope at call time.
 */
package ru.melrano.sberinvestor

import app.events2.ResultSource
import org.koin.android.scope.AndroidScopeComponent

class InjectResultSource(private val owner: AndroidScopeComponent) : () -> ResultSource {
    /**
     * Unqualified lookup without parameters.
     */
    override fun invoke(): ResultSource = owner.scope.get(ResultSource::class, null, null)
}
