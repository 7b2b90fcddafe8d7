package inv.di

import app.di.module.ConfigurableModule

internal class FeatureApiImplModuleLambda(private val api: ConfigurableModule) :
    (rd1.a_2) -> Unit {
    /**
     * Keeps the order fixed: configure runs first, then definitions, on the same p1.
     */
    override fun invoke(p1: rd1.a_2) {
        api.configure(p1)
        api.definitions(p1)
    }
}
