package ipomappers

/**
 * Handed to IpoTradeOrderRepositoryImpl with the order service; the repository reads the status
 * from the response itself, so no member is called.
 */
class IpoTradeResponseMapper
