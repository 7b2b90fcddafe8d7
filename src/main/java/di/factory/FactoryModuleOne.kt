/*
 * Adds a single factory-kind definition to the item list for efs.workflow.SchedulersProvider,
 * which this file imports under the alias AmountPresenter.
 */
package di.factory

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import efs.workflow.SchedulersProvider as AmountPresenter

import org.koin.core.definition.Kind

object FactoryModuleOne : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(
                Kind.Factory,
                null,
                AmountPresenter::class
        ))
    }
}
