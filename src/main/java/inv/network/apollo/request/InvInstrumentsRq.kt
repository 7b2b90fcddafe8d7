/*
 * Builds instrument filter requests and turns them into the Apollo InstrumentRq input. The
 * companion invoke picks the filter from the given arguments. isEmpty checks whether any filter
 * was set, and toApollo maps every field except instrType, turning each InstrumentShort key into
 * an InstrumentKeyRq.
 */
package inv.network.apollo.request

import inv.network.apollo.type.InstrumentKeyRq
import inv.network.apollo.type.InstrumentRq
import inv.network.entity.instrument.InstrumentShort
import com.apollographql.apollo3.api.Optional

data class InvInstrumentsRq(
    val ids: List<String> = emptyList(),
    val ticker: String? = null,
    val exchange: String? = null,
    val instrTypes: List<String> = emptyList(),
    val instrMainTypes: List<String> = emptyList(),
    val instrType : String? = null,
    val isin: List<String> = emptyList(),
    val surveyCodes: List<String> = emptyList(),
    val isActive: Boolean? = null,
    val classCodes: List<String> = emptyList(),
    val keys: List<InstrumentShort> = emptyList()
) {
    companion object {
        private val EMPTY_VALUE = InvInstrumentsRq()

        /**
         * An id takes priority over ticker and classcode, so ("X", "T", "C") gives only ids =
         * ["X"]. A key is built only when both ticker and classcode are non-null; otherwise the
         * result equals the default instance and isEmpty returns true.
         */
        operator fun invoke(id: String?, ticker: String?, classcode: String?): InvInstrumentsRq {
            return if (id != null) {
                InvInstrumentsRq(ids = listOf(id))
            } else if (ticker != null && classcode != null) {
                InvInstrumentsRq(keys = listOf(InstrumentShort(ticker = ticker, classcode = classcode)))
            } else {
                InvInstrumentsRq()
            }
        }
    }

    fun isEmpty(): Boolean {
        // Data-class equality compares every property, and lists by content, so a request built
        // with explicit empty lists and nulls also counts as empty.
        return this == EMPTY_VALUE
    }

    // Each field is wrapped as an optional value that is present only when not null
    fun toApollo() = InstrumentRq(
        ids = Optional.presentIfNotNull(ids),
        exchange = Optional.presentIfNotNull(exchange),
        instrTypes = Optional.presentIfNotNull(instrTypes),
        instrMainTypes = Optional.presentIfNotNull(instrMainTypes),
        isin = Optional.presentIfNotNull(isin),
        isActive = Optional.presentIfNotNull(isActive),
        ticker = Optional.presentIfNotNull(ticker),
        classCodes = Optional.presentIfNotNull(classCodes),
        keys = Optional.presentIfNotNull(keys.map { InstrumentKeyRq(it.ticker, it.classcode) }),
        surveyCodes = Optional.presentIfNotNull(surveyCodes)
    )
}
