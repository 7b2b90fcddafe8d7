/*
 * Koin definition function producing a DrariRioInteractor from an IboDetailsApi and a
 * QualificationChecker taken from the scope. Passed parameters are not consulted, and the
 * companion holds the shared function object.
 */
package inv.feature.dcm.initial.info.impl.di

import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sync.QualificationChecker
import app.ibo.source.IboDetailsApi

internal class DcmInitialInfoFeatureImplInteractors3 : Lambda<DrariRioInteractor>(2),
    Function2<Scope, ParametersHolder, DrariRioInteractor> {
  /**
   * Mirrors the IboDetailsInteractor definition but yields DrariRioInteractor; keep the argument
   * order API then checker, matching its constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DrariRioInteractor {
    // Both lookups are unqualified, so this interactor and IboDetailsInteractor resolve the same
    // definitions for these two types; changing either binding affects both.
    val detailsApi = scope.get<IboDetailsApi>()
    val qualificationChecker = scope.get<QualificationChecker>()
    return DrariRioInteractor(detailsApi, qualificationChecker)
  }

  public companion object {
    public val instance: DcmInitialInfoFeatureImplInteractors3 = DcmInitialInfoFeatureImplInteractors3()
  }
}
