package mapper

/**
 * Handed to IpoTradeOfertaOrderRepositoryImpl; the repository builds the oferta status itself, so
 * no member is called.
 */
class IpoTradeOfertaMapper
