/*
 * Koin definition that builds a MoneyFormatHolder around a TalkbackDescriber resolved from the
 * scope, ignoring the parameters holder.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.format4.TalkbackDescriber
import asset.presentation.MoneyFormatHolder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitForts5 : Function2<Scope, ParametersHolder, MoneyFormatHolder> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): MoneyFormatHolder {
		// That describer type is also requested by InitConverters40, 41 and 46.
		return MoneyFormatHolder(p1.get<TalkbackDescriber>())
	}
}
