/*
 * Holds one CMS selection card: title, image, deeplink, two colours as Int, campaign and template
 * ids, and an optional preview, home-section document, utm string, doc flag and end date.
 */
package app.cms

import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.preview.Preview

data class CmsSelectionItem(
    val title: String,
    val imageUrl: String,
    val deeplink: String,
    val backgroundColor: Int,
    val titleColor: Int,
    val campaignId: Long,
    val templateId: Long,
    val preview: Preview?,
    val document: HomeSection?,
    val utm: String?,
    val hasDoc: Boolean?,
    val endDate: String?
) {
    /**
     * Prints every field in declaration order, under the label CmsSelectionItemVO.
     */
    override fun toString(): String =
        "CmsSelectionItemVO(title=$title, imageUrl=$imageUrl, deeplink=$deeplink, " +
            "backgroundColor=$backgroundColor, titleColor=$titleColor, campaignId=$campaignId, " +
            "templateId=$templateId, preview=$preview, document=$document, utm=$utm, " +
            "hasDoc=$hasDoc, endDate=$endDate)"
}
