package research.daily

/**
 * The research converters' name for UrlBuilder: it turns a logo path into a full url on the
 * environment's host.
 */
typealias IndicatorFormatter = url.UrlBuilder
