/*
 * Koin definition function producing an IboDetailsInteractor from the scope's IboDetailsApi and
 * QualificationChecker. The ParametersHolder argument is ignored, and the companion exposes one
 * shared function instance.
 */
package inv.feature.dcm.initial.info.impl.di

import inv.feature.dcm.initial.info.impl.domain.interactors.IboDetailsInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sync.QualificationChecker
import app.ibo.source.IboDetailsApi

internal class DcmInitialInfoFeatureImplInteractors2 : Lambda<IboDetailsInteractor>(2),
    Function2<Scope, ParametersHolder, IboDetailsInteractor> {
  /**
   * Same two dependencies as the DrariRioInteractor definition; argument order must follow the
   * IboDetailsInteractor constructor, details API first, checker second.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IboDetailsInteractor {
    // Both lookups use the bare type with no qualifier, so they resolve the same IboDetailsApi and
    // QualificationChecker definitions that the DrariRioInteractor definition uses.
    val detailsApi = scope.get<IboDetailsApi>()
    val qualificationChecker = scope.get<QualificationChecker>()
    return IboDetailsInteractor(detailsApi, qualificationChecker)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors2 = DcmInitialInfoFeatureImplInteractors2()
  }
}
