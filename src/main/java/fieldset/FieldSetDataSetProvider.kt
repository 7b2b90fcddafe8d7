package fieldset

import injector.DependencyProvider
import style.field.IconProvider
import style.field.IllustrationProvider

/**
 * The illustration and icon providers that the workflow's field sets draw with; registered in
 * InjectorRegistry under "Default" by the screen that starts the workflow.
 */
class FieldSetDataSetProvider(
    private val iconProvider: IconProvider,
    private val illustrationProvider: IllustrationProvider,
) : DependencyProvider {

    override fun getPrimary(): IllustrationProvider = illustrationProvider

    override fun getSecondary(): IconProvider = iconProvider
}
