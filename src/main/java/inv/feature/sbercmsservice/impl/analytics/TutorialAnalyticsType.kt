package inv.feature.sbercmsservice.impl.analytics

/**
 * The kind of tutorial an analytics event comes from; analyticsName is its Tutorial_Type value.
 */
enum class TutorialAnalyticsType(@JvmField val analyticsName: String) {
    SLIDER("Slider"),
    STORY("Story"),
}
