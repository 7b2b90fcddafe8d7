package inv.library.analytics.api.domain

import java.util.EnumSet

/**
 * One analytics event: its name, its flags, its params (the labels that may be personal data)
 * and its extras (the labels that are not).
 */
class AnalyticsEvent(
    val name: String,
    val flags: EnumSet<Flag>,
    val params: Map<String, String>,
    val extras: Map<String, Any>,
) {
    enum class Flag {
        /** Sent only to the buffered components. */
        SENSITIVE,

        /** Its params are sent only where sensitive events are enabled. */
        SENSITIVE_PARAMS,

        /** Sent to every component at once, without params. */
        TECHNICAL,
    }

    /**
     * Every label of the event, its params and then its extras, as the reporters take them.
     */
    val attributes: Map<String, Any>
        get() = params + extras

    /**
     * The labels with text values, as Clickstream takes them: the params, then the text extras.
     */
    val stringProperties: Map<String, String>
        get() = params + extras.filterValues { it is String }.mapValues { it.value as String }

    /**
     * The number extras, as text.
     */
    val intProperties: Map<String, String>
        get() = extras.filterValues { it is Int || it is Long }.mapValues { it.value.toString() }

    fun toBuilder(): Builder = Builder(name, EnumSet.copyOf(flags), LinkedHashMap(params), LinkedHashMap(extras))

    class Builder @JvmOverloads constructor(
        val name: String,
        val flags: EnumSet<Flag> = EnumSet.noneOf(Flag::class.java),
        val params: MutableMap<String, String> = LinkedHashMap(),
        val extras: MutableMap<String, Any> = LinkedHashMap(),
    ) {
        /**
         * A null value removes the param.
         */
        fun put(key: String, value: String?) {
            if (value != null) params[key] = value else params.remove(key)
        }

        /**
         * Puts every param of the map, as [put] does one by one.
         */
        fun addParams(params: Map<String, String?>) {
            for ((key, value) in params) put(key, value)
        }

        fun putExtra(key: String, value: Any) {
            extras[key] = value
        }

        fun build(): AnalyticsEvent = AnalyticsEvent(name, EnumSet.copyOf(flags), LinkedHashMap(params), LinkedHashMap(extras))
    }
}
