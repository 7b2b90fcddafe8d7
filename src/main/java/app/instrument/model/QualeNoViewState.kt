package app.instrument.model

data class QualeNoViewState(
    val title: String,
    val description: String,
    val timeCreatedText: String,
    val imageUrl: String,
    val type: String,
    val disclaimer: String,
)
