package inv.feature.corpactionsreports.impl.di

import meltenor.reports.MelteNorReportsRepository
import app.coroutines.DispatcherProvider
import inv.feature.corpactionsreports.impl.domain.creation.interactors.ReportCreationInteractorImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Depends on MelteNorReportsRepository rather than on either concrete creation repository. The
 * dispatcher provider comes from the same scope.
 */
internal object ReportCreationInteractorDefinition : Function2<Scope, ParametersHolder, ReportCreationInteractorImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportCreationInteractorImpl {
        val repository = scope.get<MelteNorReportsRepository>()
        val dispatchers = scope.get<DispatcherProvider>()

        return ReportCreationInteractorImpl(
            repository,
            dispatchers
        )
    }
}
