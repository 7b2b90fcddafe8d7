package resolver

import app.flow.FlowResolver
import app.flow.StartableFlow

/**
 * The engine's flow resolver: it starts no nested flow of its own, so every path resolves to none
 * and the state machine stays in the current flow.
 */
class FlowResultMapper : FlowResolver {
    override fun resolve(path: String?): StartableFlow? = null
}
