package inv.feature.inappupdate.api.analytics

/**
 * Analytics of the in-app update feature: the update alerts, the store choice and the download
 * from the CDN. InAppUpdateAnalyticsImpl sends each event to the tracker.
 */
interface InAppUpdateAnalytics {

    fun trackSoftAlertShow()

    fun trackSoftAlertAcceptClick()

    fun trackSoftAlertLaterClick()

    fun trackHardAlertShow()

    fun trackOsAlertShow()

    fun trackAboutAppDownloadClick()

    fun trackAboutAppNotDownloadClick()

    fun trackSelectStoreClick(updateSource: UpdateSource)

    fun trackDownloadClick(updateSource: UpdateSource)

    fun trackCdnDownloadStart()

    fun trackCdnDownloadSuccess()

    fun trackCdnDownloadError()

    /** Where the update is taken from; logged by its constant name. */
    enum class UpdateSource {
        CDN,
        HAG,
        RuStore,
        SGS,
        XGA,
        Unknown,
    }
}
