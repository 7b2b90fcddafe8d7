package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import androidx.annotation.Keep
import inv.library.auth.api.domain.model.PayloadData

@Keep
data class CreateReportPayload(
    val simpleSignatureTime: String,
    val depoReportTypeCode: String, // код типа
    val isin: String? = null, //	ISIN номер ценной бумаги
    val depoAccId: String, // счет депо
    val depoSec: DepoSecPayload? = null, //	Отчет по бумаге
    val reportPeriod: ReportPeriodPayload, // Период отчета
    val orderLetter: Boolean // Признак предоставления поручения на оказание услуг от имени Депонента
) : PayloadData
