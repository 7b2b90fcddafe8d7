/*
 * Koin definition function that builds an IboInteractorImpl over the scope's IboDetailsApi. It
 * ignores passed parameters and returns the concrete class rather than an interface.
 */
package inv.feature.dcm.initial.info.impl.di

import inv.feature.dcm.initial.info.impl.domain.interactors.IboInteractorImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ibo.source.IboDetailsApi

internal class DcmInitialInfoFeatureImplInteractors7 : Lambda<IboInteractorImpl>(2),
    Function2<Scope, ParametersHolder, IboInteractorImpl> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboInteractorImpl {
    // This is the same unqualified IboDetailsApi lookup used by the details and DrariRio
    // interactor definitions, so all three depend on one binding.
    val detailsApi = scope.get<IboDetailsApi>()
    return IboInteractorImpl(detailsApi)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors7 = DcmInitialInfoFeatureImplInteractors7()
  }
}
