package app.qualeno.model

import app.survey.SurveyState
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType

/**
 * collectionPlace overrides a QualeNoState member; description, collectionType and chips
 * may be null, but qualeNoList may not.
 */
data class QualeNoPreviewDataModel(
    val title: String,
    val description: String?,
    val collectionType: TechCollectionType?,
    override val collectionPlace: TechCollectionPlace,
    val chips: List<ChipModel>?,
    val qualeNoList: List<QualeNoInstrument>,
    val userQualificationInfo: SurveyState,
    val canRefresh: Boolean
) : QualeNoState()
