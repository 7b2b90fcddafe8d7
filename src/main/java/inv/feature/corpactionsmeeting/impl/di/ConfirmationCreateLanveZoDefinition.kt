/*
 * Builds CreateLanveZoConverter around the JwtSigner from the scope. The confirmation repository
 * resolves this converter by its concrete type, so a JwtSigner must also be registered.
 */
package inv.feature.corpactionsmeeting.impl.di

import app.auth3.JwtSigner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.meeting.converter.CreateLanveZoConverter

internal object ConfirmationCreateLanveZoDefinition : Function2<Scope, ParametersHolder, CreateLanveZoConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateLanveZoConverter {
        return CreateLanveZoConverter(scope.get<JwtSigner>())
    }
}
