package inv.feature.profile.impl.di

import stub.confirmation.SuccessConfirmationStub
import inv.feature.profile.impl.data.repository.BririTiaNotificationsRepositoryImpl
import org.koin.core.definition.Definition
import app.profile.sourceswitch.BririTiaNotificationsSwitch

/**
 * Переключение нетрейдовых пушей [BririTiaNotificationsSwitch]
 */
internal val ProfileFeatureImplDefinition5: Definition<BririTiaNotificationsSwitch> = {
    BririTiaNotificationsSwitch(
        BririTiaNotificationsRepositoryImpl(get()),
        SuccessConfirmationStub(),
        get()
    )
}
