package converter

import mapper.DetailMapper

/**
 * The margin detail's summary converter, registered in the margin trade detail scope over the
 * parameters' mapper. Nothing calls a member of it yet.
 */
class DetailSummaryConverter(private val detailMapper: DetailMapper)
