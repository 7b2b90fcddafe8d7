package inv.network.cache

import a7.c_2
import a7.d_2
import apollo.json.adapter.u_2

/** 写入时跳过 skip 中的 key 及其标量值；其后若是数组或对象，则照常写出该 key */
class SkipFieldsJsonWriter(
    private val delegate: d_2,
    private val skip: Set<String>
) : d_2 {
    /**
     * Key seen in name() but held back; the next value decides whether it is dropped or written.
     */
    private var skippedName: String? = null
    override fun value(value: u_2): d_2 {
        // A pending skipped key swallows this scalar and clears itself, so the key and its value
        // are both omitted.
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: c_2): d_2 {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Boolean): d_2 {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Double): d_2 {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Int): d_2 {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: Long): d_2 {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    override fun value(value: String): d_2 {
        if (skippedName != null) skippedName = null else delegate.value(value)
        return this
    }
    /**
     * A skipped key followed by an array or object is written after all, so the container keeps
     * its key.
     */
    override fun beginArray(): d_2 { if (skippedName != null) { delegate.name(skippedName!!); skippedName = null }; delegate.beginArray(); return this }
    override fun beginObject(): d_2 { if (skippedName != null) { delegate.name(skippedName!!); skippedName = null }; delegate.beginObject(); return this }
    override fun close() = delegate.close()
    /**
     * Closing containers never touches skippedName.
     */
    override fun endArray(): d_2 { delegate.endArray(); return this }
    override fun endObject(): d_2 { delegate.endObject(); return this }
    override fun flush() = delegate.flush()
    override val path: String get() = delegate.path
    override fun name(name: String): d_2 {
        if (name in skip) skippedName = name else delegate.name(name)
        return this
    }
    override fun nullValue(): d_2 {
        if (skippedName != null) skippedName = null else delegate.nullValue()
        return this
    }
}
