package inv.feature.profile.impl.di

import inv.feature.profile.impl.data.TariffGqlServiceImpl
import org.koin.core.definition.Definition

/**
 * Сервис данных о тарифе [TariffGqlServiceImpl]
 */
internal val ProfileFeatureImplDefinition9: Definition<TariffGqlServiceImpl> = {
    TariffGqlServiceImpl(get())
}
