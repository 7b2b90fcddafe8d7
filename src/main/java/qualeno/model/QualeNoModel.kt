package qualeno.model

import app.qualeno.model.ChipModel
import app.qualeno.model.QualeNoInstrument

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.Flow

data class QualeNoModel(
    val title: String,
    val description: String,
    val date: ZonedDateTime?,
    val imageUrl: String,
    val type: String,
    val chips: List<ChipModel>?,
    val disclaimer: String,
    val instrumentList: Flow<List<QualeNoInstrument>>
)
