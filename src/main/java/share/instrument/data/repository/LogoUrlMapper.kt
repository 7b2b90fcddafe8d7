/*
 * Turns a successful company lookup into its small logo URL resolved through local storage; any
 * other input fails its casts with ClassCastException.
 */
package share.instrument.data.repository

import inv.network.entity.dictionary.Company
import inv.util.result.InvestorResult

internal class LogoUrlMapper(
    private val repository: InstrumentsRepository,
) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        it as InvestorResult.Success<*>
        val logoUrlSmall = (it.data as Company).logoUrlSmall
        return repository.localStorage.resolve(logoUrlSmall)
    }
}
