/*
 * Immutable bundle of two lists: Naufor entries and EsgPrinciple items.
 */
package app.instrument4

data class Notices(
    val naufors: List<Naufor>, val esgPrinciples: List<EsgPrinciple>
)
