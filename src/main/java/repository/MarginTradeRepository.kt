package repository

/**
 * The portfolio's margin status source (ObbeBexConfigRepository).
 */
interface MarginTradeRepository
