package welvelio.model

import inv.feature.infoservice.investidea.api.domain.models.rest.InvestIdeaSelectionItem

/**
 * Collection of invest ideas
 *
 * @param title collection title
 * @param ideas list of invest ideas
 */
data class WelveLioSelection(
    val title: String,
    val ideas: List<InvestIdeaSelectionItem>
)
