package app.melrotia

import app.qualeno.model.ChipModel
import inv.feature.techcollection.api.domain.model.TechCollectionPlace
import inv.feature.techcollection.api.domain.model.TechCollectionType

data class QualeNoPreviewVO(
    val title: String,
    val description: String?,
    val type: TechCollectionType?,
    val place: TechCollectionPlace,
    val qualeNoList: List<InstrumentViewObject>,
    val chips: List<ChipModel>?
)
