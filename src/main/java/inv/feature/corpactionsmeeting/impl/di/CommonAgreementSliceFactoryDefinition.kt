/*
 * Builds AgreementSliceFactoryImpl around the PositionsRepository resolved from the scope. The
 * result is typed as the concrete class, while the router and account selection definitions
 * request AgreementSliceFactory.
 */
package inv.feature.corpactionsmeeting.impl.di

import velnotro.agreements.AgreementSliceFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.portfolio.positions2.PositionsRepository

internal object CommonAgreementSliceFactoryDefinition : Function2<Scope, ParametersHolder, AgreementSliceFactoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): AgreementSliceFactoryImpl {
        return AgreementSliceFactoryImpl(scope.get<PositionsRepository>())
    }
}
