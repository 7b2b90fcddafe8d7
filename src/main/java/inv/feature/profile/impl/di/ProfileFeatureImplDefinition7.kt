package inv.feature.profile.impl.di

import stub.confirmation.TariffLoader
import inv.feature.profile.impl.data.repository.TariffRepositoryImpl
import org.koin.core.definition.Definition
import app.profile.sourceswitch.TariffSwitch

/**
 * Переключение тарифа [TariffSwitch]
 */
internal val ProfileFeatureImplDefinition7: Definition<TariffSwitch> = {
    TariffSwitch(TariffRepositoryImpl(get(), get()), TariffLoader(get(), get(), get()), get())
}
