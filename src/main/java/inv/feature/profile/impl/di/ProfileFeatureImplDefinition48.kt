package inv.feature.profile.impl.di

import inv.feature.profile.impl.domain.interactor.OperationsNotificationsInteractor
import org.koin.core.definition.Definition

/**
 * Интерактор настроек пушей операций. [OperationsNotificationsInteractor]
 */
internal val ProfileFeatureImplDefinition48: Definition<OperationsNotificationsInteractor> = {
    OperationsNotificationsInteractor(
        operationsSource = get(),
        operationsRepository = get()
    )
}
