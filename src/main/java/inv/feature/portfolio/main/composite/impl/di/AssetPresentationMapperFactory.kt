/*
 * Creates a new AssetPresentationMapper on each call, taking all three constructor arguments from
 * the Koin scope by the types the constructor expects.
 */
package inv.feature.portfolio.main.composite.impl.di

import asset.presentation.AssetPresentationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetPresentationMapperFactory : (Scope, ParametersHolder) -> AssetPresentationMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssetPresentationMapper {
        return AssetPresentationMapper(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
