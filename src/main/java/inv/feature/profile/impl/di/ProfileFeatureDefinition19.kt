/*
 * Builds a ProfileAccountMapper for Koin from the ProfileAccountTypeConverter resolved in the
 * calling scope. The passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.ProfileAccountMapper
import profile.ProfileAccountTypeConverter

@Suppress("ClassName")
internal object ProfileFeatureDefinition19 : Function2<Scope, ParametersHolder, ProfileAccountMapper> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountMapper {
        // The converter is looked up by type, unqualified. Whatever lifetime its own binding
        // declares decides whether mappers share one instance.
        return ProfileAccountMapper(
            scope.get<ProfileAccountTypeConverter>(ProfileAccountTypeConverter::class, null, null),
        )
    }
}
