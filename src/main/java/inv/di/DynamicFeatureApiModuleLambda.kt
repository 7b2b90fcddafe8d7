package inv.di

import app.di.module.ModuleWithDefinitions

/**
 * Lets a ModuleWithDefinitions run its definitions as a function of rd1.a_2.
 */
internal class DynamicFeatureApiModuleLambda(private val api: ModuleWithDefinitions) :
    (rd1.a_2) -> Unit {
    override fun invoke(p1: rd1.a_2) = api.definitions(p1)
}
