package app.di.factories

// Moved unchanged out of FactoriesModule (session 6, part H2): MelteNorFragmentFactory's method
// returns the corporate-actions MelteNorInInstrumentFragment, which is far from compiling. Put
// these lines back into FactoriesModule (import at the top, the add in definitions) once it does.

import app.velnotro.MelteNorFragmentFactory

private object FactoriesModuleOutlines {
    fun definitions(definitionsList: api.definition.ItemList) {
        definitionsList.items.add( ApiDefinition(Kind.Factory, null, MelteNorFragmentFactory::class)  )
    }
}
