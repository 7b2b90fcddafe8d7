/*
 * Wraps another JsonWriter and drops chosen keys together with their scalar or null value, at any
 * nesting depth. name() only defers a key found in skip. The next call then settles it: a scalar
 * or null value discards both the key and the value, while beginArray or beginObject first writes
 * the deferred key to the delegate. Every other call passes straight through.
 */
package inv.network.cache

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter

/** 写入时跳过 skip 中的 key 及其标量值；其后若是数组或对象，则照常写出该 key */
class SkipFieldsJsonWriter(
    private val delegate: JsonWriter,
    private val skip: Set<String>
) : JsonWriter {
    /**
     * Key withheld by name() and waiting for the next write; null means nothing is pending.
     */
    private var skippedName: String? = null
    /**
     * Each value overload works the same way: a pending key swallows this value and is cleared,
     * otherwise the value goes to the delegate. With skip = {"id"}, name("id") then value(5)
     * writes nothing at all.
     */
    override fun value(value: Upload): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: JsonNumber): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Boolean): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Double): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Int): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Long): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: String): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    /**
     * Writes the withheld key before opening the container, so name("id") then beginArray()
     * reaches the delegate as "id": [.
     */
    override fun beginArray(): JsonWriter { if (skippedName != null) { delegate.name(skippedName!!); skippedName = null }; delegate.beginArray(); return this }
    override fun beginObject(): JsonWriter { if (skippedName != null) { delegate.name(skippedName!!); skippedName = null }; delegate.beginObject(); return this }
    override fun close() = delegate.close()
    override fun endArray(): JsonWriter { delegate.endArray(); return this }
    override fun endObject(): JsonWriter { delegate.endObject(); return this }
    override fun flush() = delegate.flush()
    /**
     * Taken from the delegate, so it reflects only what was actually written and never a withheld
     * key.
     */
    override val path: String get() = delegate.path
    override fun name(name: String): JsonWriter {
        // The check runs at every depth, so a key like "id" is withheld inside nested objects too.
        if (name in skip) skippedName = name else delegate.name(name)
        return this
    }
    /**
     * A null after a skipped key is dropped like any other scalar.
     */
    override fun nullValue(): JsonWriter {
        if (skippedName != null) skippedName = null else delegate.nullValue()
        return this
    }
}
