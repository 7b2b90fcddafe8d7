/*
 * Supplies the coupon-type filter: candidate coupon types are matched against the loaded
 * instruments, and the selection is kept in the couponTypes field of the shared PortfolioStore
 * state.
 */
package ru.melrano.sberinvestor.market.doman.filtering

import androidx.annotation.MainThread
import app.portfolio9.PortfolioStore
import app.repository.SetResultRepository
import instruments.InstrumentSource
import inv.network.entity.instrument.CouponType
import inv.network.entity.instrument.Instrument
import inv.util.extension.mapResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow

class CouponTypeFilterInteractor(private val store: PortfolioStore,
                                 private val filteringHelper: InstrumentsFilteringHelper,
                                 private val instrumentSource: InstrumentSource) :
	SetResultRepository<CouponType> {

	@MainThread
	override fun getCurrent(): Set<CouponType> = store.getCurrent().couponTypes
	
	@MainThread
	override fun setCurrent(couponTypes: Set<CouponType>) {
		// Only couponTypes is replaced in the copied state, so the other filter selections carry
		// over.
		store.setCurrent(store.getCurrent().copy(couponTypes = couponTypes))
	}

	override fun observeList(): Flow<InvestorResult<List<CouponType>>> =
		instrumentSource.instruments.mapResult { instruments ->
			filteringHelper.filterByKey(
				CouponType.values().filter { it != CouponType.UNKNOWN }.toList(),
				instruments,
				Instrument::couponType,
				CouponType::value)
		}
}
