/*
 * Koin definition function that assembles an IboParticipationInteractor from three scope
 * dependencies: an order creator, the instrument repository and a dispatcher provider. The
 * parameters holder is never read, so every input comes from the scope.
 */
package inv.feature.dcm.initial.info.impl.di

import app.coroutines.DispatcherProvider
import app.analytics11.InstrumentRepository
import inv.feature.dcm.initial.info.impl.domain.interactors.IboParticipationInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ibo.source.IboOrderCreator

internal class DcmInitialInfoFeatureImplInteractors1 : Lambda<IboParticipationInteractor>(2),
    Function2<Scope, ParametersHolder, IboParticipationInteractor> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboParticipationInteractor {
    val orderCreator = scope.get<IboOrderCreator>()
    val instrumentRepository = scope.get<InstrumentRepository>()
    val dispatcherProvider = scope.get<DispatcherProvider>()
    // Arguments are positional and must follow the IboParticipationInteractor constructor order.
    // Each of the three get calls throws if its type has no definition.
    return IboParticipationInteractor(orderCreator, instrumentRepository, dispatcherProvider)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors1 = DcmInitialInfoFeatureImplInteractors1()
  }
}
