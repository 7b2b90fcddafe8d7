package inv.feature.raldanex.api.data

/**
 * Text size of a server-described text component: "title", or Standard when absent.
 */
enum class TextSizeDto {
    Standard,
    Title,
}
