package qualeno.model

import app.qualeno.model.ChipModel
import tech.ixvano.QualeNoInstrumentInfo

import java.time.ZonedDateTime

data class QualeNoDomainModel(
    val title: String,
    val description: String,
    val imageUrl: String,
    val date: ZonedDateTime?,
    val type: String,
    val place: String,
    val disclaimer: String,
    val chips: List<ChipModel>?,
    val instrumentList: List<QualeNoInstrumentInfo>,
    val canRefresh: Boolean,
    val previewDescription: String?,
    val top: Int?,
    val isInstrumentListFixed: Boolean
)
