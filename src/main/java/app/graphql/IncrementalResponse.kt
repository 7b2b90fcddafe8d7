/*
 * Builds up one GraphQL response from a series of JSON payloads. The first payload is copied as
 * the base. Each later payload's "incremental" items are deep-merged into the object that their
 * "path" points at under the root "data". Every merged item's path and label are recorded as a
 * fragment identifier. After each call the errors and extensions reflect only the latest payload.
 * Each call returns the same accumulated map, which dataView also exposes for writing.
 */
package app.graphql

import com.apollographql.apollo3.api.DeferredFragmentIdentifier

internal class IncrementalResponse {
    private val data = mutableMapOf<String, Any?>()

    val dataView: MutableMap<String, Any?> = data

    private val incrementalItems = mutableSetOf<DeferredFragmentIdentifier>()

    val incrementalItemsView: Set<DeferredFragmentIdentifier> = incrementalItems

    /**
     * Set to true when a later payload carries no "incremental" list, and false when it carries
     * one. The first payload never changes it.
     */
    var complete = false
        private set
    var hasNext = true
        private set

    fun mergeIncremental(json: Map<String, Any?>): Map<String, Any?> {
        // The first payload is recognised only by the accumulated map still being empty. An empty
        // first payload therefore leaves the next one treated as first too.
        if (dataView.isEmpty()) {
            dataView.putAll(json)
            hasNext = json["hasNext"] as Boolean? ?: false
            return data
        } else {
            // A missing or non-list "incremental" value yields null here and marks the response
            // complete.
            val incremental = json["incremental"] as? List<Map<String, Any?>>
            if (incremental == null) {
                complete = true
            } else {
                complete = false
                val errorsAcc = mutableListOf<Any?>()
                val extensionsAcc = mutableListOf<Map<String, Any?>>()
                incremental.forEach { incrementalItem ->
                    val incrementalData = incrementalItem["data"] as Map<String, Any?>?
                    val dataToMerge = incrementalData
                    // Items that carry data must also carry a path, because of the non-null
                    // assertion below.
                    val path = incrementalItem["path"] as List<Any?>?
                    var fieldToMerge: Any? = dataView["data"] as Map<String, Any?>?
                    if (dataToMerge != null) {
                        // Walk from the root data down to the object the path points at
                        for (pathElement in path!!) {
                            // Integer path elements index into lists and other elements key into
                            // maps. For example, ["hero", "friends", 0] reaches
                            // data.hero.friends[0].
                            fieldToMerge = if (fieldToMerge is List<*>) {
                                fieldToMerge[pathElement as Int]
                            } else {
                                (fieldToMerge as Map<*, *>)[pathElement]
                            }
                        }
                        // The target object is changed in place, so the merge shows up in the
                        // returned map and in dataView.
                        deepMerge(fieldToMerge as MutableMap<String, Any?>, dataToMerge)
                        // Only items that carried data are recorded. Items that hold only errors
                        // or extensions add nothing here.
                        incrementalItems.add(
                            DeferredFragmentIdentifier(
                                path as List<Any>,
                                incrementalItem["label"] as String?,
                            ),
                        )
                    }

                    (incrementalItem["errors"] as? List<Any?>)?.let { errorsAcc.addAll(it) }
                    (incrementalItem["extensions"] as? Map<String, Any?>)?.let { extensionsAcc.add(it) }
                }

                // Errors gathered from this payload replace any earlier ones, and a payload
                // without errors removes the key.
                if (errorsAcc.isNotEmpty()) {
                    dataView["errors"] = errorsAcc
                } else {
                    dataView.remove("errors")
                }
                if (extensionsAcc.isNotEmpty()) {
                    // Extensions from all items of this payload are listed together under an
                    // "incremental" key.
                    dataView["extensions"] = mapOf("incremental" to extensionsAcc)
                } else {
                    dataView.remove("extensions")
                }
            }
        }
        // A missing "hasNext" counts as false.
        hasNext = json["hasNext"] as Boolean? ?: false
        return data
    }

    companion object {
        /**
         * Adds keys missing from the destination, recurses where both sides hold maps, and
         * overwrites other values wholesale. For example, destination {a:{x:1}} merged with
         * {a:{y:2}, b:3} becomes {a:{x:1, y:2}, b:3}. A map in the destination met by a non-map
         * value fails checkNotNull with IllegalStateException.
         */
        private fun deepMerge(
            destination: MutableMap<String, Any?>,
            map: Map<String, Any?>,
        ) {
            map.forEach { (key, value) ->
                if (!destination.containsKey(key)) {
                    destination[key] = value
                } else {
                    if (destination[key] is MutableMap<*, *>) {
                        deepMerge(
                            destination[key] as MutableMap<String, Any?>,
                            checkNotNull(value as? Map<String, Any?>) {
                                "'$key' is an object in destination but not in map"
                            },
                        )
                    } else {
                        // Lists, scalars and nulls are replaced rather than merged.
                        destination[key] = value
                    }
                }
            }
        }
    }
}
