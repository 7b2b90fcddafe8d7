/*
 * Koin definition that builds ScopedViewModelHolder from its single dependency, resolved by type
 * from the container.
 */
package inv.feature.nontrade.impl.di

import app.viewmodel.kh0.ScopedViewModelHolder
import org.koin.core.definition.Definition

internal val scopedViewModelHolderDefinition: Definition<ScopedViewModelHolder> = {
    ScopedViewModelHolder(
        get(),
    )
}
