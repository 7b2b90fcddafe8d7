package app.di.factories

import app.di.module.MutableModule

import api.definition.ApiDefinition

import api.definition.ItemList

import app.time2.VelnoTroSource

import app.velnotro.MelteNorFragmentFactory

import depository.BuybackFlags

import org.koin.core.definition.Kind

object FactoriesModule : MutableModule()
{

    /**
     * Each definition uses Koin's Factory kind, so every lookup of these classes builds a
     * new object that no caller shares.
     */
    override fun definitions(definitionsList: ItemList) {
        definitionsList.items.add( ApiDefinition(Kind.Factory, null, BuybackFlags::class)  )

        definitionsList.items.add( ApiDefinition(Kind.Factory, null, VelnoTroSource::class)  )

        definitionsList.items.add( ApiDefinition(Kind.Factory, null, MelteNorFragmentFactory::class)  )
    }
}
