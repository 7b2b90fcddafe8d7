package inv.feature.replenishment.impl.di

import fieldset.FieldSetDataSetProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import style.field.IconProvider
import style.field.IllustrationProvider

/**
 * Поставщик данных для набора полей
 */
internal val fieldSetDataSetProviderDefinition: Scope.(ParametersHolder) -> FieldSetDataSetProvider = {
    val iconProvider = get<IconProvider>(named("WORKFLOW_WIDGETS_CORE"))
    val illustrationProvider = get<IllustrationProvider>(named("WORKFLOW_WIDGETS_CORE"))
    FieldSetDataSetProvider(iconProvider, illustrationProvider)
}
