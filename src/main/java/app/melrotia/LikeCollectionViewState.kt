package app.melrotia

import inv.feature.techcollection.api.domain.model.TechCollectionType

data class LikeCollectionViewState(
    val title: String,
    val qualeNoList: List<QualeNoInstrumentViewState>,
    val collectionType: TechCollectionType,
)
