package mapper

/**
 * Handed to IpoTradeOfertaOrderRepositoryImpl; the repository builds the oferta request itself, so
 * no member is called.
 */
class IpoTradeOfertaRequestFactory
