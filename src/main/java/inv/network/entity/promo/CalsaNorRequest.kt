/*
 * Request body naming the places to fetch; only locale is nullable.
 */
package inv.network.entity.promo

const val CHANNEL_SI = "SI_Android"
/**
 * Equals the default channel of both request classes.
 */
const val CHANNEL_SBOL = "Android"

data class CalsaNorRequest(
    val places: List<String> = emptyList(),
    val channel: String = "Android",
    val version: String = "",
    val locale: String? = "ru",
    val colorScheme: String = ColorScheme.LIGHT.value
)
