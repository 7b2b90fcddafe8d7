package inv.feature.obbebex.detail.impl.data.converters.detail

import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailResponse
import obbeBex.AgreementEntry
import obbeBex.DetailEvent
import inv.socketio.SocketResult
import portfolio.mapper.AgreementMapper
import mappers.DetailMapper
import status.StatusMapper

/**
 * Maps one socket result for a detail request into a single DetailEvent, always carrying the order
 * id.
 */
class ObbeBexDetailConverter(
    private val detailMapper: DetailMapper,
    private val agreementMapper: AgreementMapper,
) {
    fun convert(
        result: SocketResult<ObbeBexDetailResponse>,
    ): DetailEvent = when (result) {
        is SocketResult.Success -> {
            val data = result.data
            val orderId = data.orderId
            // Branches are checked in order, so if several parts are present, connectResponse
            // wins, then schedulerResponse, then error.
            when {
                data.connectResponse != null -> {
                    DetailEvent.Agreements.Loaded(
                        agreements = data.connectResponse.agreements.asSequence()
                            .map(agreementMapper::convert)
                            .toList(),
                        surveyPassed = data.connectResponse.surveyStatusOk,
                        orderId = orderId
                    )
                }
                data.schedulerResponse != null -> {
                    // Each agreement field is mapped separately; status goes through StatusMapper
                    // and parameters through detailMapper.
                    AgreementEntry(
                        agreementNumber = data.schedulerResponse.agreementNumber,
                        status = StatusMapper.toMarginStatus(
                            data.schedulerResponse.status
                        ),
                        parameters = detailMapper.convert(
                            data.schedulerResponse.parameters
                        ),
                        orderId = orderId
                    )
                }
                data.error != null -> {
                    DetailEvent.Error(
                        code = data.error.code,
                        title = data.error.title,
                        text = data.error.text,
                        orderId = orderId
                    )
                }
                else -> {
                    // A success with none of the three parts set still becomes an Error, with
                    // every field null.
                    DetailEvent.Error(
                        code = null,
                        title = null,
                        text = null,
                        orderId = orderId
                    )
                }
            }
        }
        is SocketResult.Failure -> {
            // A failure has no response data, so its order id comes from the result itself.
            DetailEvent.Failure(
                error = result.throwable,
                orderId = result.orderId
            )
        }
    }
}
