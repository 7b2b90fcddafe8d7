/*
 * Immutable carrier for one IPO order's details: status and id, amounts as Money, requested and
 * filled quantities, security identifiers, price bounds, dates kept as plain strings, and whether
 * the order can be cancelled. Parts that may be absent are nullable rather than defaulted, so
 * readers must null-check them. Equality, hashing and the text form are written out by hand over
 * all 25 fields in declaration order and agree with each other. A field added to the constructor
 * but left out of any of the three would take no part in that operation.
 */
package ipo.model

import inv.util.format.Money
import java.math.BigDecimal

/**
 * [orderStatus]: Статус заявки.
 * [orderId]: ID заявки.
 * [issuerShortName]: КраткоеНаименованиеЭмитента.
 * [investmentValue]: Заявляемая сумма инвестиций и валюта.
 * [paymentValue]: Списанная сумма и валюта.
 * [desiredQuantity]: Количество ценных бумаг, которое хочет приобрести клиент.
 * [actualQuantity]: Фактическое кол-во купленных ценных бумаг.
 * [clientAccount]: Номер торгового счета клиента.
 * [isin]: ISIN бумаги.
 * [ticker]: Тикер бумаги.
 * [minPrice]: Минимальная цена бумаги.
 * [maxPrice]: Максимальная цена бумаги.
 * [currency]: Код валюты.
 * [type]: Тип ценной бумаги.
 * [fullEndRegistration]: Полное наименование организации.
 * [isPossibleCancel]: Можно ли отменить заявку.
 */
public data class IpoShowOrderBody (
    val orderStatus: String,
    val orderId: String,
    val logoUrlSmall: String?,
    val issuerShortName: String,
    val investmentValue: Money,
    val paymentValue: Money?,
    val commissionAmount: Money,
    val desiredQuantityHint: String?,
    val desiredQuantity: Int?,
    val actualQuantity: Int?,
    val clientAccount: String,
    val isin: String,
    val commissionHint: String,
    val creationDate: String,
    val cancellationDate: String?,
    val executionDate: String?,
    val errorText: String?,
    val orderType: String,
    val ticker: String,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val currency: String,
    val type: String,
    val fullEndRegistration: String?,
    val isPossibleCancel: Boolean,
) {
    /**
     * Fields are compared one by one with ==, which stops at the first mismatch. BigDecimal
     * equality also compares scale, so minPrice 1.0 and 1.00 make two bodies unequal. A null field
     * equals only null.
     */
    override fun equals(other: Any?): Boolean =
      this === other || other is IpoShowOrderBody && this.orderStatus == other.orderStatus && this.orderId == other.orderId && this.logoUrlSmall == other.logoUrlSmall && this.issuerShortName == other.issuerShortName && this.investmentValue == other.investmentValue && this.paymentValue == other.paymentValue && this.commissionAmount == other.commissionAmount && this.desiredQuantityHint == other.desiredQuantityHint && this.desiredQuantity == other.desiredQuantity && this.actualQuantity == other.actualQuantity && this.clientAccount == other.clientAccount && this.isin == other.isin && this.commissionHint == other.commissionHint && this.creationDate == other.creationDate && this.cancellationDate == other.cancellationDate && this.executionDate == other.executionDate && this.errorText == other.errorText && this.orderType == other.orderType && this.ticker == other.ticker && this.minPrice == other.minPrice && this.maxPrice == other.maxPrice && this.currency == other.currency && this.type == other.type && this.fullEndRegistration == other.fullEndRegistration && this.isPossibleCancel == other.isPossibleCancel

    /**
     * Starts from orderStatus's hash, then for each next field multiplies by 31 and adds that
     * field's hash. With 1 and 2 as the first two hashes, the running value is 1*31+2 = 33. Int
     * overflow wraps silently, so negative results are normal.
     */
    override fun hashCode(): Int {
        var result = orderStatus.hashCode()
        result = result * 31 + orderId.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so a missing logo or any other
        // null field adds nothing beyond the multiply.
        result = result * 31 + logoUrlSmall.hashCode()
        result = result * 31 + issuerShortName.hashCode()
        result = result * 31 + investmentValue.hashCode()
        result = result * 31 + paymentValue.hashCode()
        result = result * 31 + commissionAmount.hashCode()
        result = result * 31 + desiredQuantityHint.hashCode()
        result = result * 31 + desiredQuantity.hashCode()
        result = result * 31 + actualQuantity.hashCode()
        result = result * 31 + clientAccount.hashCode()
        result = result * 31 + isin.hashCode()
        result = result * 31 + commissionHint.hashCode()
        result = result * 31 + creationDate.hashCode()
        result = result * 31 + cancellationDate.hashCode()
        result = result * 31 + executionDate.hashCode()
        result = result * 31 + errorText.hashCode()
        result = result * 31 + orderType.hashCode()
        result = result * 31 + ticker.hashCode()
        // BigDecimal's hash depends on scale, as its equality does, so the hash stays consistent
        // with equals for 1.0 and 1.00.
        result = result * 31 + minPrice.hashCode()
        result = result * 31 + maxPrice.hashCode()
        result = result * 31 + currency.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + fullEndRegistration.hashCode()
        // The Boolean adds 1 when cancellation is possible and 0 otherwise, as the last step.
        result = result * 31 + (if (isPossibleCancel) 1 else 0)
        return result
    }

    /**
     * Prints the label IpoShowOrderModelBody, not the class name, then every field as name=value;
     * null fields appear as the text null.
     */
    override fun toString(): String =
      """IpoShowOrderModelBody(orderStatus=${orderStatus}, orderId=${orderId}, logoUrlSmall=${logoUrlSmall}, issuerShortName=${issuerShortName}, investmentValue=${investmentValue}, paymentValue=${paymentValue}, commissionAmount=${commissionAmount}, desiredQuantityHint=${desiredQuantityHint}, desiredQuantity=${desiredQuantity}, actualQuantity=${actualQuantity}, clientAccount=${clientAccount}, isin=${isin}, commissionHint=${commissionHint}, creationDate=${creationDate}, cancellationDate=${cancellationDate}, executionDate=${executionDate}, errorText=${errorText}, orderType=${orderType}, ticker=${ticker}, minPrice=${minPrice}, maxPrice=${maxPrice}, currency=${currency}, type=${type}, fullEndRegistration=${fullEndRegistration}, isPossibleCancel=${isPossibleCancel})"""
}
