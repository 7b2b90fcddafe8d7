package app.clicks

import app.agreement.CommonAsset
import app.error.ContentSource
import app.features.FeatureToggles
import inv.feature.tutorials.core.domain.model.ErrorType
import inv.feature.tutorials.core.domain.model.TutorialUnavailableException
import app.resource2.ColorResolver
import app.resource2.PopupThemeValues
import ru.melrano.investor.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The colour sets of the popup alert, one per popupTheme of a PopupAlertConfig: the default card,
 * a warning (2), a success (3) and a critical one (4), each read from the current theme.
 */
object DateParser {
    @JvmField
    val DEFAULT_ALERT_COLORS = PopupThemeValues(
        backgroundColor = ColorResolver(R.attr.ds_cardPrimary),
        messageColor = ColorResolver(R.attr.ds_textSecondary),
        titleColor = ColorResolver(R.attr.ds_textPrimary),
        iconTintColor = ColorResolver(R.attr.ds_iconBrand),
    )

    @JvmField
    val ALERT_COLORS_TYPE_2 = PopupThemeValues(
        backgroundColor = ColorResolver(R.attr.ds_colorBackgroundWarning),
        messageColor = ColorResolver(R.attr.ds_textPrimary),
        titleColor = ColorResolver(R.attr.ds_textWarning),
        iconTintColor = ColorResolver(R.attr.ds_iconWarning),
    )

    @JvmField
    val ALERT_COLORS_TYPE_3 = PopupThemeValues(
        backgroundColor = ColorResolver(R.attr.ds_cardPrimary),
        messageColor = ColorResolver(R.attr.ds_textSecondary),
        titleColor = ColorResolver(R.attr.ds_textPrimary),
        iconTintColor = ColorResolver(R.attr.ds_iconSuccess),
    )

    @JvmField
    val ALERT_COLORS_TYPE_4 = PopupThemeValues(
        backgroundColor = ColorResolver(R.attr.ds_backgroundCriticalConstant),
        messageColor = ColorResolver(R.attr.ds_textConstant),
        titleColor = ColorResolver(R.attr.ds_textConstant),
        iconTintColor = ColorResolver(R.attr.ds_iconConstant),
    )

    /**
     * The key that an asset keeps across list updates, by which the positions list remembers its
     * order: its agreement and its instrument (class code and ticker).
     */
    @JvmStatic
    fun assetKey(asset: CommonAsset): String =
        "${asset.agreementId}:${asset.id.classCode}:${asset.id.ticker}"

    private val PUBLISHED_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm")

    /**
     * A publication's date-time text (ISO-8601 with an offset or a zone) as a ZonedDateTime; null
     * when the text is missing or doesn't parse.
     */
    @JvmStatic
    fun parseZonedDateTime(value: String?): ZonedDateTime? =
        value?.let { runCatching { ZonedDateTime.parse(it) }.getOrNull() }

    /**
     * A published date-time as the research screens show it, e.g. "05.10.2023, 10:00"; empty when
     * there is none.
     */
    @JvmStatic
    fun formatDateTime(dateTime: ZonedDateTime?): String = dateTime?.let(PUBLISHED_FORMAT::format).orEmpty()

    private val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")

    /**
     * The day of a publication, as a list's date separator shows it, e.g. "5 October"; empty when
     * there is none.
     */
    @JvmStatic
    fun formatDay(dateTime: ZonedDateTime?): String = dateTime?.let(DAY_FORMAT::format).orEmpty()

    /** A tutorials content response, checked before its body is read (see [ResponseChecker.check]). */
    @JvmStatic
    fun checkResponse(toggles: FeatureToggles, response: ContentSource, errorType: ErrorType) =
        ResponseChecker.check(toggles, response, errorType)

    /** Refuses the textbook while the textbook is switched off. */
    @JvmStatic
    fun checkTutorialsAvailable(toggles: FeatureToggles) {
        if (!toggles.isTextbookEnabled()) {
            throw TutorialUnavailableException(ErrorType.TUTORIAL_UNAVAILABLE, null)
        }
    }
}
