package converter

/**
 * The margin detail's section converter, registered in the margin trade detail scope over the
 * agreement rows' converter. Nothing calls a member of it yet.
 */
class DetailSectionConverter(private val rowConverter: DetailRowConverter)
