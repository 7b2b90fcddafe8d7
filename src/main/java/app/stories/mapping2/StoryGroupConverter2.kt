/*
 * Turns a PreviewPlace into a StoryGroup of promo story packs, one pack for each preview item that
 * has a document and a preview, and drops the other items. Each pack's id is the item's index in
 * the input list, so ids skip numbers where items were dropped. The preview version is read from
 * PromoFlags on every conversion, and the title style is copied over field by field.
 */
package app.stories.mapping2

import app.converter.Converter
import app.promo.PromoFlags
import unnamed.CommonUtils2
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.sbercmsservice.api.domain.models.preview.Preview
import inv.feature.sbercmsservice.api.presentation.stories.StoryPreviewVersion
import inv.feature.stories.api.domain.models.StoryAction
import inv.feature.stories.api.domain.models.StoryGroup
import inv.feature.stories.api.domain.models.StoryPack
import preview2.PreviewPlace

class StoryGroupConverter2(
    private val versionChecker: PromoFlags,
    private val styleMapper: TextStyleConverter,
) : Converter<PreviewPlace, StoryGroup>() {

    override fun convert(input: PreviewPlace): StoryGroup {
        return StoryGroup(
            0,
            input.place.value,
            input.items.mapIndexedNotNull { index, previewItem ->
                val preview: Preview? = previewItem.preview
                // A null hasDoc counts as false. For example, items [no doc, doc, doc] give packs
                // with ids 1 and 2.
                if (previewItem.hasDoc == true && preview != null) {
                    // Every pack starts with no stories, isTextBlack false, action NONE and
                    // groupId 0, and is marked as a promo story.
                    StoryPack(
                        id = index,
                        stories = listOf(),
                        isTextBlack = false,
                        previewImage = preview.imageUrl ?: "",
                        previewTitle = preview.title ?: "",
                        isRead = previewItem.isRead,
                        action = StoryAction.NONE.name,
                        previewVersion = when (versionChecker.isNewPreview()) {
                            true -> StoryPreviewVersion.NEW2022
                            false -> StoryPreviewVersion.NEW
                        },
                        groupId = 0,
                        isPromoStory = true,
                        ids = Ids(
                            campaignId = previewItem.campaignId.toInt(),
                            creativeId = previewItem.templateId.toInt(),
                            false,
                        ),
                        titleStyle = preview.titleStyle?.let {
                            // Named in full to build the peldeza TextStyle; fontWeight passes
                            // as its raw value, or null.
                            inv.feature.peldeza.api.domain.model.TextStyle(
                                it.fontSize,
                                it.fontWeight,
                                it.textColor,
                            )
                        },
                        backgroundColor = CommonUtils2.parseHexColor(preview.backgroundColor),
                        isOpened = previewItem.isOpened,
                    )
                } else {
                    // Returning null makes mapIndexedNotNull drop the item, and the indices of
                    // later items stay the same.
                    null
                }
            }
        )
    }
}
