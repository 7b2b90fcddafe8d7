/*
 * Orders analysts so primary ones come first.
 */
package app.research3

import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel

@Suppress("unused")
class ResearchLeadComparator : Comparator<CompanyProfileModel.Analyst> {
    /**
     * Arguments are swapped so true sorts before false; a null primary counts as not primary.
     */
    override fun compare(
        left: CompanyProfileModel.Analyst,
        right: CompanyProfileModel.Analyst
    ) = compareValues(right.primary == true, left.primary == true)
}
