package inv.network.apollo.type

/**
 * The answers list is non-null but may be empty; nothing here checks its size.
 */
data class CheckClientResultsRq(
    val attemptId: kotlin.Long, // Long
    val clientAnswers: List<ClientAnswer>, // Массив с данными опроса клиента
)
