package inv.feature.sbercmsservice.api.domain.models.preview

import app.home.content.Link
import inv.feature.peldeza.api.domain.model.TextStyle

/**
 * The preview card of a CMS content item, converted from PreviewResponse by PreviewConverter.
 */
data class Preview(
    val view: ViewType,
    val title: String?,
    val titleStyle: TextStyle?,
    val text: String?,
    val textStyle: TextStyle?,
    val backgroundColor: String?,
    val imageUrl: String?,
    val actionType: ActionType,
    val link: Link?,
) {
    enum class ViewType(val value: String) { DEFAULT("default") }

    enum class ActionType(val value: String) { DEFAULT("default"), EXTERNAL_LINK("external_link"), SHARE("share") }
}
