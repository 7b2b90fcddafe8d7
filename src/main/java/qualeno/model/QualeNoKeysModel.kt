package qualeno.model

data class QualeNoKeysModel(
    val place: String? = null,
    val type: String? = null,
    val ticker: String? = null
)
