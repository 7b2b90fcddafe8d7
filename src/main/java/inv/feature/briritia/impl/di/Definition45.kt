/*
 * Derives a feature Moshi by copying the builder of the scope's unqualified Moshi and adding four
 * adapters, so the base instance itself stays unchanged.
 */
package inv.feature.briritia.impl.di

import app.briritia.json.RespJsonAdapter
import com.squareup.moshi.Moshi
import inv.feature.briritia.impl.data.util.AgreementTypeAdapter
import inv.feature.briritia.impl.data.util.CurrencyAdapter
import inv.feature.briritia.impl.data.util.LocalDateTimeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition45 : Function2<Scope, ParametersHolder, Moshi> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): Moshi {
        val factory: Moshi.Builder = fac.get<Moshi>(Moshi::class, null, null).newBuilder()
        // Moshi consults adapters in the order they were added, so reordering these calls can
        // change which one handles a type.
        factory.add(RespJsonAdapter.FACTORY)
        factory.add(CurrencyAdapter)
        factory.add(AgreementTypeAdapter)
        factory.add(LocalDateTimeAdapter)
        return factory.build()
    }
}
