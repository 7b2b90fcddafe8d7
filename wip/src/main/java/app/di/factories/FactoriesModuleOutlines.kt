package app.di.factories

// Moved unchanged out of FactoriesModule (session 6, part H2): MelteNorFragmentFactory's method
// returns the corporate-actions MelteNorInInstrumentFragment, which is far from compiling. Put
// these lines back into FactoriesModule (import at the top, the add in definitions) once it does.

import api.definition.ApiDefinition
import api.definition.ItemList
import app.velnotro.MelteNorFragmentFactory
import org.koin.core.definition.Kind

private object FactoriesModuleOutlines {
    fun definitions(definitionsList: ItemList) {
        definitionsList.items.add( ApiDefinition(Kind.Factory, null, MelteNorFragmentFactory::class)  )
    }
}
