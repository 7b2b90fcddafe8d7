/*
 * Pairs a Result2 state of any type with optional agreement coordinator info.
 */
package portfolio.agreement.model

import common.result2.Result2
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo

data class SectionData(val state: Result2<*>, val agreement: AgreementCoordinatorInfo?)
