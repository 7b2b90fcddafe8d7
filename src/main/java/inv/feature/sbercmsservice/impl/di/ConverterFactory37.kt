/*
 * Supplies Koin with a new ItemMapper on each invoke, built without dependencies, so scope and
 * parameterHolder are not read.
 */
package inv.feature.sbercmsservice.impl.di

import app.stories.mapping.ItemMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConverterFactory37 : Function2<Scope, ParametersHolder, ItemMapper> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ItemMapper {
        return ItemMapper()
    }
}
