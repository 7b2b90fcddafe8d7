/*
 * Holds an srpM string paired with an ouid string as one immutable value.
 */
package app.auth.session

data class Authenticate(
    val srpM: String,
    val ouid: String
)
