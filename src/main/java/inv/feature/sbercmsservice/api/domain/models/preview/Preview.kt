package inv.feature.sbercmsservice.api.domain.models.preview

import app.home.content.Link
import inv.feature.peldeza.api.domain.model.TextStyle

/**
 * A CMS preview card: how it is shown (view), its texts with their styles, background colour,
 * image and what a tap on it does (actionType with link). Fields other than view and actionType
 * may be null.
 */
data class Preview(
    @JvmField val view: ViewType,
    @JvmField val title: String?,
    @JvmField val titleStyle: TextStyle?,
    @JvmField val text: String?,
    @JvmField val textStyle: TextStyle?,
    @JvmField val backgroundColor: String?,
    @JvmField val imageUrl: String?,
    @JvmField val actionType: ActionType,
    @JvmField val link: Link?,
) {

    /** The view code as the server sends it in value. */
    enum class ViewType(val value: String) {
        DEFAULT("default"),
    }

    /** The action code as the server sends it in value. */
    enum class ActionType(val value: String) {
        DEFAULT("default"),
        EXTERNAL_LINK("external_link"),
        SHARE("share"),
    }
}
