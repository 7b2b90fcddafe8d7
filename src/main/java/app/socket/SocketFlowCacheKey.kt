package app.socket

/**
 * Класс для идентификации запроса, который используется для получения
 * данных из сокета
 *
 * @param request - данные, которые передаются в запрос
 * @param socketEndpoint - конечная точка сокета, к которой подключаемся
 * @param dataExchangeKey - пара ключей, для идентификации типа запроса и типа ответа
 */
data class SocketFlowCacheKey(
    val request: Any?,
    val socketEndpoint: SocketEndpoint,
    val dataExchangeKey: DataExchangeKey
)
