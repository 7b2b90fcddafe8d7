/*
 * Carries a preview's display content: title and text, each with an optional text style, plus
 * background, image and link. view and actionType become "default" when the constructor is not
 * given them.
 */
package inv.feature.sbercmsservice.impl.data.responses.preview

import androidx.annotation.Keep
import inv.feature.sbercmsservice.impl.data.responses.component.LinkResponse
import inv.feature.sbercmsservice.impl.data.responses.style.TextStyleResponse

@Keep
data class PreviewResponse(
    val view: String = "default",
    val title: String?,
    val titleStyle: TextStyleResponse?,
    val text: String?,
    val textStyle: TextStyleResponse?,
    val background: PreviewBackgroundResponse?,
    val image: PreviewImageInfoResponse?,
    val actionType: String = "default",
    val link: LinkResponse?,
)
