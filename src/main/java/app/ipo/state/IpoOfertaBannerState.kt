/*
 * Groups a banner's title, subtitle and image with the conditions it presents.
 */
package app.ipo.state

data class IpoOfertaBannerState(
    val title: String,
    val subtitle: String,
    val image: String,
    val ofertaConditions: IpoOfertaConditions
)
