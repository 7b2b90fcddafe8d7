package request

import converters.StringConverter

/**
 * Makes the device fingerprint report fit a request header: a header value takes printable ASCII
 * only, so line breaks and any other character outside it are dropped.
 */
class WorkflowRequestMapper : StringConverter {
    override fun convert(value: String): String =
        value.filter { it in ' '..'~' }.trim()
}
