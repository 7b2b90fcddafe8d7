/*
 * Exposes a message and an error code, either of which may be null.
 */
package app.error

interface ContentSource {
    val message: String?

    val errorCode: String?
}
