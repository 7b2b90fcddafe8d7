/*
 * Groups a market's contract rows, its money limits and its group summary, and compares them by
 * value.
 */
package forts

internal class FortsMarket(
        contracts: List<FortsContract>,
        val moneyLimits: FortsLimits,
        val groupData: FortsGroup
) {

    val contracts: List<FortsContract> = contracts

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortsMarket) return false

        // List equality goes element by element in order, so the same contracts in a different
        // order make the markets differ.
        if (contracts != other.contracts) return false
        if (moneyLimits != other.moneyLimits) return false
        if (groupData != other.groupData) return false

        return true
    }

    /**
     * contracts hash times 31, plus moneyLimits, times 31 again, then plus groupData; with hashes
     * 1, 2 and 3 this gives (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = contracts.hashCode() * 31
        result = (result + moneyLimits.hashCode()) * 31
        result = result + groupData.hashCode()
        return result
    }

    override fun toString(): String {
        return "FortsMarketVO(contracts=$contracts, moneyLimits=$moneyLimits, groupData=$groupData)"
    }
}
