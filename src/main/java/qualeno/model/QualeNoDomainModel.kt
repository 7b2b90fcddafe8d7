package qualeno.model

import app.qualeno.model.ChipModel
import tech.ixvano.QualeNoInstrumentInfo

import java.time.ZonedDateTime

data class QualeNoDomainModel(
    @JvmField
    val title: String,
    @JvmField
    val description: String,
    @JvmField
    val imageUrl: String,
    @JvmField
    val date: ZonedDateTime?,
    @JvmField
    val type: String,
    @JvmField
    val place: String,
    @JvmField
    val disclaimer: String,
    @JvmField
    val chips: List<ChipModel>?,
    @JvmField
    val instrumentList: List<QualeNoInstrumentInfo>,
    @JvmField
    val canRefresh: Boolean,
    @JvmField
    val previewDescription: String?,
    @JvmField
    val top: Int?,
    @JvmField
    val isInstrumentListFixed: Boolean
)
