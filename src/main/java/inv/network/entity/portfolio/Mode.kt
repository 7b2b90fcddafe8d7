/*
 * Enum in which each constant's string value equals its own name.
 */
package inv.network.entity.portfolio

enum class Mode(val value: String) {
    T0("T0"),
    T1("T1"),
    T2("T2"),
    TX("TX"),
    UNKNOWN("UNKNOWN");
}
