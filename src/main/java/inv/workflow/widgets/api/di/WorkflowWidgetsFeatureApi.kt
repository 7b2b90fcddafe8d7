/*
 * Registers three scoped API definitions under one shared string key in the mutable module's list.
 * The entries differ only in the class they register.
 */
package inv.workflow.widgets.api.di

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.keys.StringKey
import org.koin.core.definition.Kind
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import style.field.IconProvider
import style.field.IllustrationProvider

object WorkflowWidgetsFeatureApi : MutableModule() {

    const val WORKFLOW_WIDGETS_CORE = "WORKFLOW_WIDGETS_CORE"

    override fun definitions(definitionsList: ItemList): Unit = with(definitionsList) {
        // Each entry adds to the list it is handed, so calling this twice on the same list adds
        // duplicate entries.
        items.add(ApiDefinition(Kind.Scoped, StringKey(WORKFLOW_WIDGETS_CORE), WorkflowReflector::class))
        items.add(ApiDefinition(Kind.Scoped, StringKey(WORKFLOW_WIDGETS_CORE), IconProvider::class))
        items.add(ApiDefinition(Kind.Scoped, StringKey(WORKFLOW_WIDGETS_CORE), IllustrationProvider::class))
    }

}
