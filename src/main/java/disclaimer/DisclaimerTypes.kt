package disclaimer

import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand

/**
 * The disclaimer of a selection's content, as the research comments pick theirs: the investment
 * research brand has its own, otherwise the qualified or the unqualified one.
 */
fun getDisclaimerType(isQualified: Boolean, brand: PublicationBrand): DisclaimerType = when {
    brand is PublicationBrand.SberCIBInvestmentResearch -> DisclaimerType.SIR_DISCLAIMER
    isQualified -> DisclaimerType.COMMENT_QUAL
    else -> DisclaimerType.COMMENT_NOT_QUAL
}
