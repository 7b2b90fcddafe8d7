/*
 * Works out what taking part in a bond placement costs and builds an order summary from that cost.
 * calculateTotalPrice asks the order creator for a commission and total. If that call fails, it
 * uses a local estimate built from the default commission percent. getTotalAccruedInterest fetches
 * accrued interest on the IO dispatcher and scales it by quantity. Its Money2? result has the same
 * type as the totalAccruedInterest parameter of the other two methods. createOrderDetails gives
 * null when the total is above the account balance.
 */
package inv.feature.dcm.initial.info.impl.domain.interactors

import app.coroutines.DispatcherProvider
import ibo.IboTotalPriceModel
import app.analytics11.InstrumentRepository
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.domain.util.IboEmptyResultException
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import app.money2.Money2
import app.ibo.source.IboOrderCreator

class IboParticipationInteractor(
    private val orderRepository: IboOrderCreator,
    private val interestRepository: InstrumentRepository,
    private val dispatcherProvider: DispatcherProvider
) {

    suspend fun calculateTotalPrice(
        clientAccount: String,
        quantity: Long,
        ibo: IboDetailsModel,
        totalAccruedInterest: Money2?
    ): IboTotalPriceModel {
        // Any failure except cancellation becomes null here, so the method falls back to the local
        // estimate instead of throwing.
        val commissionModel = try {
            orderRepository.createOrder(
                clientAccount,
                ibo.classCode,
                ibo.isin,
                ibo.priceDetails.nominal.value,
                quantity,
                ibo.paymentCurrencyCode
            )
        } catch (ex: CancellationException) {
            // Rethrowing cancellation keeps coroutine cancellation working; catching it as
            // Throwable would let the coroutine run on after it was cancelled.
            throw ex
        } catch (_: Throwable) {
            null
        }

        // Local estimate, used when the commission request fails
        val commissionPercent = ibo.commissionDefaultInPercent
        val currentPrice = ibo.paymentValue.value
        val quantityInBigDecimal = quantity.toBigDecimal()
        val totalBondPrice = currentPrice.multiply(quantityInBigDecimal)
        // Building 0.01 from a string keeps the BigDecimal exact. For example, 0.5% on 10 000
        // gives 0.005 × 10 000 = 50. With no default percent, commission stays null and adds zero.
        val totalCommission = commissionPercent?.multiply(0.01.toString().toBigDecimal())
            ?.let { commissionSum -> commissionSum.multiply(totalBondPrice) }
        // For example, a price of 1 000 × 10 units = 10 000, plus 50 commission, plus 30 interest
        // = 10 080.
        val totalAmount =
            totalBondPrice.add(totalCommission ?: BigDecimal.ZERO).add(
                totalAccruedInterest?.value ?: BigDecimal.ZERO
            )

        val function = IboTotalPriceModel(
            totalAccruedInterest,
            totalCommission?.let { Money2(it, ibo.paymentCurrencyCode) },
            Money2(totalAmount, ibo.paymentCurrencyCode)
        )

        // A returned commission model wins over the local estimate, and its total is used as given
        // rather than recomputed with the accrued interest.
        return commissionModel?.run {
            IboTotalPriceModel(
                totalAccruedInterest,
                Money2(commission, ibo.paymentCurrencyCode),
                Money2(total, ibo.paymentCurrencyCode)
            )
        } ?: function
    }

    companion object {

        fun createOrderDetails(
            orderSum: BigDecimal,
            totalPriceModel: IboTotalPriceModel,
            ibo: IboDetailsModel,
            accountInfo: IboAccountInfo,
            quantity: Long,
            totalAccruedInterest: Money2?,
            commission: BigDecimal
        ): IboOrderDetails? {
            val totalMoneyAmount = totalPriceModel.totalSum

            // A total equal to the balance still passes. Only the values are compared, so
            // currencies are not checked.
            return if (totalMoneyAmount.value <= accountInfo.balance.value) {
                IboOrderDetails(
                    ibo,
                    quantity,
                    orderSum,
                    totalPriceModel.totalCommission?.value,
                    totalMoneyAmount.value,
                    accountInfo.agreementNumber,
                    accountInfo.title,
                    totalAccruedInterest?.value,
                    commission
                )
            } else null
        }
    }

    suspend fun getTotalAccruedInterest(
        clientCode: List<String>,
        tradeAccountId: List<String>,
        quantity: Long
    ): Money2? = try {
        withContext(dispatcherProvider.getIoDispatcher()) {
            val instrumentDetail = interestRepository.queryByIds(clientCode, tradeAccountId)
            // Missing bond details or accrued interest throws, and the outer catch turns that into
            // null like any other failure.
            instrumentDetail.bondDetails?.accruedInt?.let {
                Money2(it, instrumentDetail.currency)
            } ?: throw IboEmptyResultException()
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        null
    }?.let {
        // The fetched interest is multiplied by the quantity, e.g. 3.00 × 10 = 30.00, and keeps
        // the instrument's currency.
        it.copy(value = it.value.multiply(quantity.toBigDecimal()))
    }
}
