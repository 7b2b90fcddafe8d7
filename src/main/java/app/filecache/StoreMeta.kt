package app.filecache

/**
 * The trimming settings of a directory store as read from its meta file.
 */
data class StoreMeta(val cleanFactor: Float, val capacity: Int, val timeout: Long, val maxSize: Long)
