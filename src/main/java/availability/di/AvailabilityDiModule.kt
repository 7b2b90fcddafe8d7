/*
 * Registers AvailabilityViewModel for injection with no qualifier, in a module that can be
 * changed.
 */
package availability.di

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

import ru.melrano.sberinvestor.presentation.AvailabilityViewModel

object AvailabilityDiModule : MutableModule() {

    override fun definitions(opt: ItemList) {
        // The Factory kind gives each request its own new view model instance.
        opt.items.add(ApiDefinition(Kind.Factory, null, AvailabilityViewModel::class))
    }
}
