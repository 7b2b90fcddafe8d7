package inv.feature.briritia.impl.di

import android.content.Context
import app.briritia.BririTiaPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * BririTiaPreferences needs only the Context; caller parameters are not read.
 */
internal object Definition41 : Function2<Scope, ParametersHolder, BririTiaPreferences> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): BririTiaPreferences {
        return BririTiaPreferences(fac.get<Context>(Context::class, null, null))
    }
}
