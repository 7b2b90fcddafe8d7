/*
 * Maps a flow of instrument info results to a flow of their plain instruments, leaving errors
 * untouched.
 */
package ru.melrano.sberinvestor.market.doman

import app.instrument5.InstrumentInfo2
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow

fun Flow<InvestorResult<List<InstrumentInfo2>>>.toInstrumentsFlow() = mapResult { items ->
    items.map { it.instrument }
}
