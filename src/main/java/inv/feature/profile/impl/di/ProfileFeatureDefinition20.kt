/*
 * Builds a ProfileAccountTypeConverter for Koin with no dependencies. The scope and the parameters
 * go unused.
 */
package inv.feature.profile.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.ProfileAccountTypeConverter

@Suppress("ClassName")
internal object ProfileFeatureDefinition20 : Function2<Scope, ParametersHolder, ProfileAccountTypeConverter> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountTypeConverter {
        // A new converter is constructed on every invocation. How often that happens depends on
        // how the definition is registered.
        return ProfileAccountTypeConverter()
    }
}
