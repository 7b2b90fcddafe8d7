package feature.api

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import app.flags2.Flag
import app.keys.StringKey
import org.koin.core.definition.Kind
import workflowapi.WorkflowApiContract

/**
 * What a workflow host feature requires from the workflow engine, under the engine's qualifier:
 * the engine's entry point, the widget list its processor takes and the engine's flag.
 */
object RequiredFeatureApi : MutableModule() {

    const val WORKFLOW_ENGINE_CORE = "WORKFLOW_ENGINE_CORE"

    override fun definitions(definitionsList: ItemList): Unit = with(definitionsList) {
        items.add(ApiDefinition(Kind.Scoped, StringKey(WORKFLOW_ENGINE_CORE), WorkflowApiContract::class))
        items.add(ApiDefinition(Kind.Scoped, StringKey(WORKFLOW_ENGINE_CORE), List::class))
        items.add(ApiDefinition(Kind.Scoped, StringKey(WORKFLOW_ENGINE_CORE), Flag::class))
    }
}
