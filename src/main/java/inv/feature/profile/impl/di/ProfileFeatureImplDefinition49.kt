package inv.feature.profile.impl.di

import profile.api.AccountNumberStore
import org.koin.core.definition.Definition

/**
 * Хранилище счетов [AccountNumberStore]
 */
internal val ProfileFeatureImplDefinition49: Definition<AccountNumberStore> = {
    AccountNumberStore(
        get(),
    )
}
