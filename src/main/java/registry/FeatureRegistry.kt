package registry

import app.features2.FeatureComponent

/**
 * The workflow hosts by fragment tag: a starter puts its host here before it opens the workflow
 * fragment, and the fragment reads it back under the tag from its arguments.
 */
object FeatureRegistry {
    @JvmField
    val features: MutableMap<String, FeatureComponent> = HashMap()
}
