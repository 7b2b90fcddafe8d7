package cellactions

/**
 * What a margin trade agreement card needs from its feature: the base url of the account top-up
 * page that its link and plus button open.
 */
interface ObbeBexAgreementCellActions {

    fun segmentUrl(): String
}
