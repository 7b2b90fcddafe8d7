package ru.melrano.sberinvestor

import app.events2.ResultSource
import scopes.ScopeOwner

class InjectResultSource(private val owner: ScopeOwner) : () -> ResultSource {
    /**
     * The scope is read through owner on each call, and the result is not kept.
     */
    override fun invoke(): ResultSource = owner.scope.get(ResultSource::class, null, null)
}
