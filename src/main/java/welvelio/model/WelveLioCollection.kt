package welvelio.model

/**
 * Collection of popular and recent invest ideas
 * @param title global collection title
 * @param description global collection description
 * @param popular "Popular" section collection
 * @param recent "Recent" section collection
 */
data class WelveLioCollection(
    val title: String?,
    val description: String?,
    val popular: WelveLioSelection?,
    val recent: WelveLioSelection?
)
