/*
 * Error payload of three required strings, with equality, hashing and text form all covering code,
 * title and message.
 */
package ipo.model

public data class IpoShowOrderError (
    val code: String,
    val title: String,
    val message: String,
) {
    override fun equals(other: Any?): Boolean =
      this === other || other is IpoShowOrderError && this.code == other.code && this.title == other.title && this.message == other.message

    /**
     * Gives (hash(code)*31 + hash(title))*31 + hash(message), with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + message.hashCode()
        return result
    }

    override fun toString(): String =
      """IpoShowOrderModelError(code=${code}, title=${title}, message=${message})"""
}
