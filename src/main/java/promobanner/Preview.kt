/*
 * Preview content, all nullable: title and text with their styles, background color, image and
 * action fields.
 */
package promobanner

import inv.feature.peldeza.api.domain.model.TextStyle

data class Preview(
    val title: String?,
    val titleStyle: TextStyle?,
    val text: String?,
    val textStyle: TextStyle?,
    val backgroundColor: String?,
    val image: String?,
    val view: String?,
    val actionType: String?,
    val link: String?
)
