package inv.feature.profile.impl.di

import org.koin.core.definition.Definition
import profile.ProfileTariffConverter

/**
 * Конвертер для информации о тарифе [ProfileTariffConverter]
 */
internal val ProfileFeatureImplDefinition6: Definition<ProfileTariffConverter> = {
    ProfileTariffConverter()
}
