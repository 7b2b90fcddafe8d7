/*
 * Request body carrying crash events plus meta and profile maps; ids and id expose the events'
 * syntheticId values and fall back to 0 when the list is null or empty.
 */
package ru.pellalor.platform.clickstream.models.data.network

import kotlinx.serialization.Serializable
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent

@Serializable
data class CrashRequestBean(
    override val meta: MutableMap<String, String> = mutableMapOf(),
    override val profile: Map<String, String> = mapOf(),
    val data: List<CrashEvent>? = null
) : RequestBean() {

    /**
     * Wraps a single crash and copies meta into a new map, so edits to the bean's map leave the
     * caller's map unchanged.
     */
    constructor(meta: MutableMap<String, String>, profile: Map<String, String>, crash: CrashEvent) : this(
        meta = meta.toMutableMap(),
        profile = profile,
        data = listOf(crash)
    )

    override val ids: List<Long>
        get() {
            return if (data.isNullOrEmpty()) {
                listOf(0L)
            } else {
                data.map { it.syntheticId }
            }
        }

    /**
     * Equals the first entry of ids: for data [a, b] it is a.syntheticId, and for null or empty
     * data it is 0.
     */
    val id: Long
        get() {
            return if (data.isNullOrEmpty()) {
                0
            } else {
                data.map { it.syntheticId }.first()
            }
        }

}
