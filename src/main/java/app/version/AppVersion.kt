/*
 * Version info whose public constructor fixes code and fullName, taking only name.
 */
package app.version

data class AppVersion private constructor(
    val code: Int,
    val name: String,
    val fullName: String
) {

    constructor(name: String) : this(2023090601, name, "2.7.1 (2023090601)")
}
