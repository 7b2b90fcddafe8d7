/*
 * Registers the session definitions: SessionManager2 and StatefulRepository as Kind.Scoped, one
 * instance per scope, and DurationProbe as Kind.Factory, a new instance on every lookup.
 */
package koin.definitions

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule
import app.session.DurationProbe
import app.session.SessionManager2
import app.session.StatefulRepository

import org.koin.core.definition.Kind

object WorkflowModule : MutableModule() {

    /**
     * Appends the three definitions, in this order, to the given list.
     */
    override fun definitions(module: ItemList) {
        module.items.add(ApiDefinition(
            Kind.Scoped,
            null,
            SessionManager2::class
        ))
        module.items.add(ApiDefinition(
            Kind.Scoped,
            null,
            StatefulRepository::class
        ))
        module.items.add(ApiDefinition(
            Kind.Factory,
            null,
            DurationProbe::class
        ))
    }
}
