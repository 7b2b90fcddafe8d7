/*
 * Bundles a collection preview as a QualeNoState: title, optional description and chips, the
 * instrument list, survey state and a refresh flag.
 */
package app.qualeno.model

import app.survey.SurveyState
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType

/**
 * collectionPlace gives QualeNoState's getCollectionPlace; description, collectionType and chips
 * may be null, but qualeNoList may not.
 */
data class QualeNoPreviewDataModel(
    @JvmField
    val title: String,
    @JvmField
    val description: String?,
    @JvmField
    val collectionType: TechCollectionType?,
    @JvmField val collectionPlace: TechCollectionPlace,
    @JvmField
    val chips: List<ChipModel>?,
    @JvmField
    val qualeNoList: List<QualeNoInstrument>,
    @JvmField
    val userQualificationInfo: SurveyState,
    @JvmField
    val canRefresh: Boolean
) : QualeNoState() {
    /**
     * Returns the constructor value directly; because it is a val, the place stays fixed for the
     * object's lifetime.
     */
    override fun getCollectionPlace(): TechCollectionPlace = collectionPlace
}
