package inv.di

import app.di.module.ModuleWithDefinitions

/**
 * Lets a ModuleWithDefinitions run its definitions as a function of org.koin.dsl.ScopeDSL.
 */
internal class DynamicFeatureApiModuleLambda(private val api: ModuleWithDefinitions) :
    (org.koin.dsl.ScopeDSL) -> Unit {
    override fun invoke(p1: org.koin.dsl.ScopeDSL) = api.definitions(p1)
}
