/*
 * Balance amount kinds: funds and instruments, each with a blocked variant.
 */
package inv.network.entity.portfolio

enum class AmountOnBalanceType {
    FUNDS,
    FUNDS_BLOCKED,

    INSTRUMENTS,
    INSTRUMENTS_BLOCKED
}
