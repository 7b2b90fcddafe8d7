package qualeno.model

import app.qualeno.model.ChipModel
import app.qualeno.model.QualeNoInstrument

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.Flow

data class QualeNoModel(
    @JvmField
    val title: String,
    @JvmField
    val description: String,
    @JvmField
    val date: ZonedDateTime?,
    @JvmField
    val imageUrl: String,
    @JvmField
    val type: String,
    @JvmField
    val chips: List<ChipModel>?,
    @JvmField
    val disclaimer: String,
    @JvmField
    val instrumentList: Flow<List<QualeNoInstrument>>
)
