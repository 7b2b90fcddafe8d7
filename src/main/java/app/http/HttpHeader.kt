/*
 * A single HTTP header as a name and value pair.
 */
package app.http

data class HttpHeader(
    val name: String,
    val value: String,
)
