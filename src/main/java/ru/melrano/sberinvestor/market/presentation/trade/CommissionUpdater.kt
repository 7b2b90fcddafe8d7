/*
 * Requests the broker commission for the current order and publishes it. On success it recomputes
 * the total sum, the lot count, the quantity and the total with commission on the shared
 * BuyViewModel. The quantity and price constructor values carry what the user typed: quantity is a
 * number of lots and price is a sum of money. After a Success or an Error the next refresh is
 * scheduled with the given timeout, while a Loading result schedules none.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import inv.network.apollo.request.InvCommissionRq
import inv.network.apollo.response.InvCommissionRs
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.TransactionType
import inv.util.format.Money
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.math.RoundingMode
import app.currency3.UiHelpers

class CommissionUpdater(
    private val model: BuyViewModel,
    private val quantity: Long?,
    private val price: BigDecimal?,
    private val timeout: Long,
    private val amount: BigDecimal?
) {

    suspend fun run() {
        val quantity = quantity

        // Bond orders are priced as a percentage of the face value.
        val orderPrice = if (model.instrumentType() == InstrumentType.BOND) {
            // A zero face value gives a zero order price, which avoids a division by zero.
            // Example: a price of 985.00 and a face value of 1000 give 98.50, rounded HALF_UP at
            // the scale of the price.
            if (model.instrumentValue.bondData.bondFaceValue.compareTo(BigDecimal.ZERO) != 0) {
                model.price.value
                    .multiply(BigDecimal(100))
                    .divide(model.instrumentValue.bondData.bondFaceValue, RoundingMode.HALF_UP)
            } else {
                BigDecimal.ZERO
            }

        } else {
            model.orderPrice().value
        }

        // The lot count for the request is the typed quantity, or zero, when amount input is on or
        // a quantity was given; otherwise it is the number of lots that fit into the typed sum.
        val convertedPrice = if (model.featureFlags.isAmountInputEnabled() || quantity != null) {
            quantity ?: 0L
        } else {
            model.lotsForSum(price ?: BigDecimal.ZERO)
        }

        val forUpdate = InvCommissionRq(
            model.selectedAccount?.agreementNumber ?: "",
            model.instrument?.classcode ?: "",
            model.instrument?.ticker ?: "",
            orderPrice,
            model.lotSize(),
            convertedPrice,
            if (model.featureFlags.isAmountInputEnabled()) price else null,
            model.currencyCode(),
            model.transactionType,
            if (model.instrumentType() == InstrumentType.BOND) model.instrumentValue.bondData.bondFaceValue else null
        )

        val commitResult = model.buyInteractor.getCommission(forUpdate)

        model.commissionLiveData.postValue(
            when (commitResult) {
                is InvestorResult.Success -> {
                    val rs = commitResult.data as InvCommissionRs
                    InvestorResult.Success(
                        commitResult.code,
                        rs.value?.let {
                            // The stored commission falls back to RUB when the response currency
                            // is not found.
                            model.commission = Money(
                                it,
                                UiHelpers.findCurrency(rs.currency)?.currencyCode ?: "RUB"
                            )

                            model.commission
                        }
                    )
                }
                is InvestorResult.Loading -> {
                    InvestorResult.Loading(
                        (commitResult.data as InvCommissionRs?)?.let { rs ->
                            rs.value?.let {
                                model.commission = Money(
                                    it,
                                    UiHelpers.findCurrency(rs.currency)?.currencyCode ?: "RUB"
                                )

                                model.commission
                            }
                        }
                    )
                }
                is InvestorResult.Error -> {
                    commitResult
                }
            }
        )

        val timeout = timeout

        if (commitResult is InvestorResult.Success) {
            val invCommissionRs = commitResult.data as InvCommissionRs

            // With amount input on, the broker's total sum is used. Otherwise a typed sum is kept
            // as it is, typed lots are priced with sumForLots, and with neither the previous total
            // stays.
            val quantityValue = when {
                invCommissionRs.totalSum != null && model.featureFlags.isAmountInputEnabled() -> invCommissionRs.totalSum!!
                quantity == null && price != null -> price
                quantity != null -> model.sumForLots(
                    BigDecimal(quantity)
                )
                else -> model.totalSum
            }

            // The stored total and its LiveData are written together under the model's monitor.
            synchronized(model) {
                model.totalSum = quantityValue
                model.totalSumLiveData.setValue(quantityValue)
            }

            val brokerLots = when {
                invCommissionRs.lotsCount != null && model.featureFlags.isAmountInputEnabled() -> invCommissionRs.lotsCount?.toLong()
                price == null && quantity != null -> quantity.toLong()
                price != null -> model.lotsForSum(price)
                else -> model.lots
            }

            // A null lot count from the broker counts as zero.
            model.updateLots(brokerLots ?: 0L)

            // Quantity in units is lot size times lots; for example, a lot size of 10 and 3 lots
            // give 30.
            model.quantityLiveData.postValue(if (model.lots > 0L) (model.lotSize() * model.lots) else 0L)

            val money = Money(
                model.totalSum,
                model.currencyCode()
            )

            // The field the user did not type into is refreshed: a typed sum updates the lots
            // input, and typed lots update the sum input.
            if (quantity == null) {
                model.lotsInputLiveData.postValue(model.lots)
            } else {
                model.sumInputLiveData.postValue(money)
            }

            // Without a broker total, the commission is applied to the cost of the lots: buying
            // adds it and selling subtracts it. For example, a cost of 1000 with a commission of 3
            // gives 1003 for BUY and 997 otherwise.
            val amountValue = if (invCommissionRs.totalSum != null && model.featureFlags.isAmountInputEnabled()) {
                money
            } else {
                val value = invCommissionRs.value ?: BigDecimal.ZERO
                if (model.transactionType == TransactionType.BUY) {
                    Money(model.sumForLots(BigDecimal(model.lots)).add(value), model.currencyCode())
                } else {
                    Money(model.sumForLots(BigDecimal(model.lots)).subtract(value), model.currencyCode())
                }
            }

            model.totalLiveData.postValue(amountValue)

            model.scheduleNextUpdate(timeout)
        }
        if (commitResult is InvestorResult.Error) {
            // On error the values are recomputed without commission, and refreshing still
            // continues.
            model.updateValuesWithoutCommission(quantity, price)

            model.scheduleNextUpdate(timeout)
        }
    }
}
