/*
 * Suspend function object that hands an agreements list straight to UserDataSetter.setAgreements,
 * usable wherever a suspend (List<AgreementPositions>) -> Unit is expected.
 */
package inv.feature.user.impl.data

import share.app.entity.AgreementPositions
import user.agreements.UserDataSetter

internal class SetAgreementsReference(
    private val receiver: UserDataSetter,
) : suspend (List<AgreementPositions>) -> Unit {

    override suspend fun invoke(agreements: List<AgreementPositions>) {
        receiver.setAgreements(agreements)
    }
}
