/*
 * Koin definition that builds a PromotionCreator from an Android Context and a TalkbackDescriber,
 * both resolved from the scope; parameters are unused.
 */
package inv.feature.portfolio.main.composite.impl.di

import android.content.Context
import app.format4.TalkbackDescriber
import inv.feature.portfolio.main.composite.impl.presentation.converter.giftSection.PromotionCreator
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitConverters46 : Function2<Scope, ParametersHolder, PromotionCreator> {
	override fun invoke(
		p1: Scope,
		p2: ParametersHolder
	): PromotionCreator {
		// Named arguments bind each dependency to its parameter, so the order of these lines does
		// not matter.
		return PromotionCreator(
			context = p1.get<Context>(),
			talkbackDescriber = p1.get<TalkbackDescriber>()
		)
	}
}
