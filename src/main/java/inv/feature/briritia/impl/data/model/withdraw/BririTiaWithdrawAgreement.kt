package inv.feature.briritia.impl.data.model.withdraw

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Договор на вывод.
 * @property agreementNumber номер договора
 * @property agreementBaseNumber базовый номер договора
 * @property agreementType тип договора
 * @property agreementName наименование договора
 * @property timeCreated дата создания договора
 * @property scpDate дата scpDate договора
 * @property tradingMoneyAccounts список счетов для вывода
 */
@JsonClass(generateAdapter = true)
internal data class BririTiaWithdrawAgreement(
    @Json(name = "agreementNumber")
    val agreementNumber: String,
    @Json(name = "agreementBaseNumber")
    val agreementBaseNumber: String?,
    @Json(name = "agreementType")
    val agreementType: Int,
    @Json(name = "agreementName")
    val agreementName: String?,
    @Json(name = "timeCreated")
    val timeCreated: String,
    @Json(name = "scpDate")
    val scpDate: String?,
    @Json(name = "tradingMoneyAccounts")
    val tradingMoneyAccounts: List<BririTiaWithdrawAccount>
)
