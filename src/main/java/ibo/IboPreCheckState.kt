package ibo

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo

sealed class IboPreCheckState {
    object Passed: IboPreCheckState()
    data class TestingRequired(val surveyCode: String, val isin: String): IboPreCheckState()
    data class QualificationRequired(val isin: String): IboPreCheckState()
    data class Allowed(
        val model: IboDetailsModel,
        val accountInfo: IboAccountInfo
    ): IboPreCheckState()
}
