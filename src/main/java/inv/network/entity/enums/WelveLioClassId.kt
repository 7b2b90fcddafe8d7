/*
 * Pairs two class kinds with numeric string ids, 0 and 2.
 */
package inv.network.entity.enums

enum class WelveLioClassId(val id: String) {
    INVEST_IDEA(id = "0"),
    IOS(id = "2")
}
