package obbebex

import detail.MarginTradeDetailRepository

/**
 * The portfolio plugin's name for the margin status section renderer that the margin trade detail
 * feature registers as MarginTradeDetailRepository.
 */
internal typealias ObbeBexDetailRepository = MarginTradeDetailRepository
