/*
 * Wraps a ConfigurableModule as a scope-DSL function running configure, then definitions, on one
 * scope.
 */
package inv.di

import app.di.module.ConfigurableModule

internal class FeatureApiImplModuleLambda(private val api: ConfigurableModule) :
    (org.koin.dsl.ScopeDSL) -> Unit {
    override fun invoke(p1: org.koin.dsl.ScopeDSL) {
        api.configure(p1)
        api.definitions(p1)
    }
}
