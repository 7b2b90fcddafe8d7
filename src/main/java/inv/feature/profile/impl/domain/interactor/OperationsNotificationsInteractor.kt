package inv.feature.profile.impl.domain.interactor

import inv.util.extension.zipResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.profile.tariff.OperationsPushProps
import app.profile.ConsentRepository
import app.profile.SettingsRepository

/**
 * Интерактор настроек пушей операций.
 */
class OperationsNotificationsInteractor(
    internal val operationsSource: SettingsRepository,
    internal val operationsRepository: ConsentRepository
) {

    /**
     * Получение настроек пуш-уведомлений об операциях
     * @return [Flow]<[InvestorResult]<[OperationsPushProps]>>
     */
    suspend fun getOperationPushProps(): Flow<InvestorResult<OperationsPushProps>> =
        flowOf(operationsSource.getSettings()).zipResult(
            flowOf(operationsRepository.getConsent())
        ) { sendTradePush: Boolean, sendBririTiaPush: Boolean ->
            OperationsPushProps(sendTradePush, sendBririTiaPush)
        }
}
