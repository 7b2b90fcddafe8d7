package inv.network.apollo.response

import java.math.BigDecimal

/**
 * Absent values default to zero or "", so a missing coupon, tax or date looks the same as a real
 * zero or blank.
 */
data class BondParams constructor(
    val accruedInt: BigDecimal = BigDecimal.ZERO, //Текущий НКД
    val couponPercent: BigDecimal = BigDecimal.ZERO, //Ставка купона - процент
    val couponValue: BigDecimal = BigDecimal.ZERO, //Ставка купона - значение
    val couponPeriod: Int = 0, //Период купона - дней
    val nextCoupon: String = "", //Дата следующего купона
    val offerDate: String = "", //Дата оферты
    val maturityDate: String = "", //Дата погашения облигации
    val couponType: String = "", //Тип купона
    val couponTypeName: String = "", //Тип купона зашифрованный в строке
    val tax: BigDecimal = BigDecimal.ZERO, //Коэффициент налоговой скидки
    val daysToRedemption: Int = 0, //Дней до даты погашения
)
