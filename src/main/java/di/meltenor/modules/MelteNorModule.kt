/*
 * Adds one factory-kind definition for DcmFeatures to the item list passed to definitions, here
 * named list.
 */
package di.meltenor.modules

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import dcm.DcmFeatures

import org.koin.core.definition.Kind

object MelteNorModule : MutableModule() {

    override fun definitions(list: ItemList) {
        list.items.add(ApiDefinition(Kind.Factory, null, DcmFeatures::class))
    }
}
