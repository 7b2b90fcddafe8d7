/*
 * Answers every settings call with a fixed success: setting yields Unit, reading yields true.
 */
package stub.confirmation

import app.profile.SettingsRepository
import inv.util.result.InvestorResult

internal class SuccessGatewayStub : SettingsRepository {

    override suspend fun setSettings(gateType: Boolean) = InvestorResult.Success(Unit)

    override suspend fun getSettings() = InvestorResult.Success(true)

}
