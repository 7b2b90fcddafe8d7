/*
 * Turns one socket result for a detail request into a DetailEvent. For a success, the payload's
 * fields are checked in a fixed order: connect response, then scheduler response, then error. The
 * first non-null one decides the event. Agreements pass one by one through the agreement mapper,
 * and scheduler parameters through the detail mapper. Scheduler status goes through StatusMapper.
 * A success with none of these fields set still gives an Error, and a failure becomes a Failure.
 */
package inv.feature.obbebex.detail.impl.data.converters.detail

import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailResponse
import obbeBex.AgreementEntry
import obbeBex.DetailEvent
import inv.socketio.SocketResult
import mappers.AgreementMapper
import mappers.DetailMapper
import status.StatusMapper

/**
 * Maps one socket result for a detail request into a single DetailEvent.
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
            // Order decides precedence: a payload with both a connect response and an error comes
            // out as Loaded, and the error is ignored.
            when {
                data.connectResponse != null -> {
                    // Agreements keep the order the server sent them in.
                    DetailEvent.Agreements.Loaded(
                        agreements = data.connectResponse.agreements.asSequence()
                            .map(agreementMapper::convert)
                            .toList(),
                        surveyPassed = data.connectResponse.surveyStatusOk,
                    )
                }
                data.schedulerResponse != null -> {
                    AgreementEntry(
                        agreementNumber = data.schedulerResponse.agreementNumber,
                        status = StatusMapper.toMarginStatus(
                            data.schedulerResponse.status
                        ),
                        parameters = detailMapper.convert(
                            data.schedulerResponse.parameters
                        ),
                    )
                }
                data.error != null -> {
                    DetailEvent.Error(
                        code = data.error.code,
                        title = data.error.title,
                        text = data.error.text,
                    )
                }
                else -> {
                    // An empty success payload is reported as an Error whose code, title and text
                    // are all null, so consumers must handle null fields.
                    DetailEvent.Error(
                        code = null,
                        title = null,
                        text = null,
                    )
                }
            }
        }
        is SocketResult.Failure -> {
            // A failure has no response data, so its code and message come from the result itself.
            DetailEvent.Failure(
                code = result.statusCode,
                message = result.errorMessage
            )
        }
    }
}
