package ipomappers

/**
 * Handed to IpoTradeOrderRepositoryImpl with the order service; the repository builds its request
 * itself, so no member is called.
 */
class IpoTradeRequestMapper
