/*
 * Koin definition for TopInfoDelegate, whose three positional arguments are resolved by parameter
 * type.
 */
package inv.feature.briritia.impl.di

import inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoDelegate
import org.koin.core.definition.Definition

internal val TopInfoDelegateDefinition: Definition<TopInfoDelegate> = {
    TopInfoDelegate(get(), get(), get())
}
