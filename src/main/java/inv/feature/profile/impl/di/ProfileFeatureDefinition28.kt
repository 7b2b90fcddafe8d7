/*
 * Builds a ProfileTypeChatPushViewModel for Koin from the ChatPushSettingsSource resolved in the
 * calling scope. The passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import app.chat.ChatPushSettingsSource
import inv.feature.profile.impl.presentation.viewmodel.ProfileTypeChatPushViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("ClassName")
internal object ProfileFeatureDefinition28 : Function2<Scope, ParametersHolder, ProfileTypeChatPushViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileTypeChatPushViewModel {
        // ChatPushSettingsSource is looked up by type with no qualifier and no parameters. Koin
        // reports an error at this point if the scope has no such binding.
        return ProfileTypeChatPushViewModel(
            scope.get<ChatPushSettingsSource>(ChatPushSettingsSource::class, null, null),
        )
    }
}
