/*
 * Builds a NotificationsViewModel from an operations-notifications interactor and a chat push
 * settings source, each resolved from the Koin scope.
 */
package inv.feature.profile.impl.di

import app.chat.ChatPushSettingsSource
import inv.feature.profile.impl.domain.interactor.OperationsNotificationsInteractor
import inv.feature.profile.impl.presentation.viewmodel.NotificationsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition36 : Function2<Scope, ParametersHolder, NotificationsViewModel> {
    /**
     * The interactor is named at the first position, which lets the unnamed ChatPushSettingsSource
     * follow as the second positional argument.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationsViewModel =
        NotificationsViewModel(
            interactor = scope.get<OperationsNotificationsInteractor>(),
            scope.get<ChatPushSettingsSource>(),
        )
}
