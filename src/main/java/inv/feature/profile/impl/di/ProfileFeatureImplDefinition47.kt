package inv.feature.profile.impl.di

import inv.feature.profile.impl.domain.interactor.TariffInteractor
import org.koin.core.definition.Definition

/**
 * Интерактор тарифа [TariffInteractor]
 */
internal val ProfileFeatureImplDefinition47: Definition<TariffInteractor> = {
    TariffInteractor(
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
