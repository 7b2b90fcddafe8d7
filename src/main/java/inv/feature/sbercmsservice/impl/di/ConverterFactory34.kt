package inv.feature.sbercmsservice.impl.di

import app.feedback.mapper.ApplicationRequestConverter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory34 : Function2<Scope, ParametersHolder, ApplicationRequestConverter> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ApplicationRequestConverter {
        // calsaNorFlags and appVersion come from the scope by type, not from parameterHolder,
        // which stays unused.
        return ApplicationRequestConverter(
            scope.get(),
            scope.get()
        )
    }
}
