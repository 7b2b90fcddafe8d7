package inv.feature.portfolio.main.composite.impl.di

import android.content.Context
import app.format4.TalkbackDescriber
import inv.feature.portfolio.main.composite.impl.presentation.converter.giftSection.PromotionCreator
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitConverters46 : Function2<Scope, a_2, PromotionCreator> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): PromotionCreator {
		// A Context must be registered in the Koin scope, or creating the promotion creator fails.
		return PromotionCreator(
			context = p1.get<Context>(),
			talkbackDescriber = p1.get<TalkbackDescriber>()
		)
	}
}
