package inv.feature.sbercmsservice.impl.di

import app.feedback.mapper.FeedbackEventsConverter
import org.koin.core.scope.Scope
import parameters.ScopeParameters

internal object ConverterFactory32 : Function2<Scope, ScopeParameters, FeedbackEventsConverter> {

    override fun invoke(scope: Scope, parameterHolder: ScopeParameters): FeedbackEventsConverter {
        // Needs two scope definitions; get() throws if either converter has no definition.
        return FeedbackEventsConverter(
            scope.get(),
            scope.get()
        )
    }
}
