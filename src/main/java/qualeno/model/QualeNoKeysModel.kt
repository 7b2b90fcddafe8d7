package qualeno.model

data class QualeNoKeysModel(
    @JvmField
    val place: String? = null,
    @JvmField
    val type: String? = null,
    @JvmField
    val ticker: String? = null
)
