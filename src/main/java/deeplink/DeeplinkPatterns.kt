package deeplink

/**
 * Patterns for parsing route deeplinks. [uriRegex] groups: 2 scheme, 4 host, 7 path, 9 query.
 */
object DeeplinkPatterns {
    val uriRegex = Regex("^(([^:/?#]+):)?(//([^/?#:]*)(:(\\d+))?)?(/[^?#]*)?(\\?([^#]*))?(#.*)?$")

    /** A query of name=value pairs joined by '&'; a value may be empty or a {placeholder}. */
    val queryRegex = Regex("[\\w.~%{}-]+=[\\w.~%{}+-]*(&[\\w.~%{}-]+=[\\w.~%{}+-]*)*")

    /** One name=value pair of a query: group 1 the name, group 2 the value. */
    val queryParamRegex = Regex("([^&=]+)=([^&]*)")
}
