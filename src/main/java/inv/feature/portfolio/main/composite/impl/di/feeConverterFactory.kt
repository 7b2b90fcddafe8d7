/*
 * Produces a new FeeConverter on each call; the converter is built without constructor arguments.
 */
package inv.feature.portfolio.main.composite.impl.di

import fees.FeeConverter
import nd1.a_2
import org.koin.core.scope.Scope

internal object feeConverterFactory : Function2<Scope, a_2, FeeConverter> {
    override fun invoke(p1: Scope, p2: a_2) = FeeConverter()
}
