/*
 * Appends PositionsRepository then AgreementRepository, both unqualified and of the Scoped kind,
 * so within one scope every lookup of either repository returns the same instance.
 */
package app.di17

import app.di.module.MutableModule
import app.portfolio.agreement2.AgreementRepository
import app.portfolio.positions2.PositionsRepository
import api.definition.ApiDefinition
import api.definition.ItemList

import org.koin.core.definition.Kind

object ScopedDefinitionsModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, PositionsRepository::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, AgreementRepository::class))
    }
}
