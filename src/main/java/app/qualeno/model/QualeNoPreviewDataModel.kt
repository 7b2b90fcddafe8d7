package app.qualeno.model

import survey.SurveyState
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType

/**
 * collectionPlace gives QualeNoState's getCollectionPlace; description, collectionType and chips
 * may be null, but qualeNoList may not.
 */
data class QualeNoPreviewDataModel(
    val title: String,
    val description: String?,
    val collectionType: TechCollectionType?,
    @get:JvmName("collectionPlace") val collectionPlace: TechCollectionPlace,
    val chips: List<ChipModel>?,
    val qualeNoList: List<QualeNoInstrument>,
    val userQualificationInfo: SurveyState,
    val canRefresh: Boolean
) : QualeNoState() {
    override fun getCollectionPlace(): TechCollectionPlace = collectionPlace
}
