/*
 * Adds one definition to the item list it is given: JalnoZoFeature, of Koin's factory kind and
 * with no qualifier.
 */
package corporate

import jalnozo.JalnoZoFeature

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

object FactoryKoinModule : MutableModule() {

	override fun definitions(module: ItemList) {
		module.items.add(ApiDefinition(Kind.Factory, null, JalnoZoFeature::class))
	}
}
