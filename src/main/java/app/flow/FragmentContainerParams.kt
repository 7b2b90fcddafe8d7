/*
 * Bundles a screen action with a fixed fragment container id and tag.
 */
package app.flow

import app.workflow.ScreenAction
import ru.melrano.investor.R

data class FragmentContainerParams(
    val additionalParams: ScreenAction
) {

    val containerId: Int = R.id.container

    val tag: String = "InternalFragmentsTag"

    /**
     * Equality still compares only additionalParams, but containerId and tag are identical for
     * every instance, so this hash stays consistent with it.
     */
    override fun hashCode(): Int {
        var result = containerId.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + additionalParams.hashCode()
        return result
    }

    override fun toString(): String =
        "Impl(containerId=$containerId, tag=$tag, additionalParams=$additionalParams)"

}
