package inv.feature.portfolio.main.composite.impl.di

import app.format4.TalkbackDescriber
import asset.presentation.MoneyFormatHolder
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

private object InitForts5 : Function2<Scope, a_2, MoneyFormatHolder> {
	override fun invoke(
		p1: Scope,
		p2: a_2
	): MoneyFormatHolder {
		// Only the talkback describer is resolved; no resource text is needed here.
		return MoneyFormatHolder(p1.get<TalkbackDescriber>())
	}
}
