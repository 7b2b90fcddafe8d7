/*
 * Koin definition for BririTiaViewModel, whose four positional arguments are each resolved by the
 * constructor parameter's type.
 */
package inv.feature.briritia.impl.di

import app.accounts2.BririTiaViewModel
import org.koin.core.definition.Definition

internal val BririTiaViewModelDefinition: Definition<BririTiaViewModel> = {
    BririTiaViewModel(
        get(),
        get(),
        get(),
        get(),
    )
}
