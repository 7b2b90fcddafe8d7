package app.text.identity

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import inv.design.view.errors.DesignErrorWithButtonView
import app.converter.ObjectSerializer
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionParameterType
import ru.melrano.investor.R

/**
 * Converts dp to pixels with the system display metrics, for code that holds no Context.
 */
object DensityUtils {

    /** [bytes] as lower-case hex, two characters a byte (secure random's randomHex). */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    /** The number of days in [month] (0-based, as Calendar counts it) of [year]. */
    @JvmStatic
    fun getDaysInMonth(month: Int, year: Int): Int = java.time.YearMonth.of(year, month + 1).lengthOfMonth()

    /**
     * The blank cells before day 1 of [month] (0-based) of [year] in a week grid that starts on
     * Monday, with the day's weekday taken in [timeZone].
     */
    @JvmStatic
    fun getFirstDayOffset(month: Int, year: Int, timeZone: java.util.TimeZone): Int {
        val calendar = java.util.Calendar.getInstance(timeZone).apply {
            clear()
            set(year, month, 1)
        }
        return (calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.MONDAY + 7) % 7
    }

    /** Letter avatars' background colours, all dark enough for a white letter; picked by a name's hash. */
    @JvmField
    val avatarColors: IntArray = intArrayOf(
        R.color.ds_text_color_brand0, R.color.ds_color_electric_blue_3, R.color.ds_color_green_4,
        R.color.ds_color_green_5, R.color.ds_color_green_6, R.color.ds_color_red_5,
        R.color.ds_color_red_6, R.color.ds_color_cool_gray_5, R.color.ds_text_color_secondary,
        R.color.ds_text_color_constant
    )

    /**
     * Shows errorItemView with the no-internet texts when the device is offline, else with the
     * generic error texts; the retry button is shown either way and keeps the listener set on it.
     */
    @JvmStatic
    fun showError(errorItemView: DesignErrorWithButtonView, throwable: Throwable, isInternetAvailable: Boolean) {
        val context = errorItemView.context
        errorItemView.visibility = View.VISIBLE
        if (!isInternetAvailable) {
            errorItemView.setImageDrawable(R.drawable.ds_ill_256_no_wifi)
            errorItemView.title = context.getString(R.string.core_no_internet_title)
            errorItemView.subTitle = context.getString(R.string.core_no_internet_desc)
        } else {
            errorItemView.setImageDrawable(R.drawable.ds_ill_256_construction_site)
            errorItemView.title = context.getString(R.string.error_message_default)
            errorItemView.subTitle = context.getString(R.string.warning_try_again_message)
        }
        errorItemView.buttonText = context.getString(R.string.core_retry)
        errorItemView.setButtonVisible(true)
    }

    /**
     * Shows errorItemView as the empty-feed state: the empty-news texts, no image and no button.
     */
    @JvmStatic
    fun showEmpty(errorItemView: DesignErrorWithButtonView) {
        val context = errorItemView.context
        errorItemView.visibility = View.VISIBLE
        errorItemView.setImageVisible(false)
        errorItemView.title = context.getString(R.string.feed_coreui_empty_news_title)
        errorItemView.subTitle = context.getString(R.string.feed_coreui_empty_news_desc)
        errorItemView.setButtonVisible(false)
    }

    /** The result is truncated like TypedValue's own conversion, so 10 dp at 2.75 gives 27. */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

    /** As dpToPx(Int), for a size given as a Float (CMS layouts give sizes so). */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    /** dp in pixels, not truncated (for radii and strokes). */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** Checks that encoder can write value before a cache stores it. */
    @JvmStatic
    fun validateValue(value: Any?, encoder: ObjectSerializer) {
        if (value != null) validateType(value.javaClass, encoder)
    }

    /** Checks that encoder can read type before a cache is asked for it. */
    @JvmStatic
    fun validateType(type: Class<*>, encoder: ObjectSerializer) {
        require(encoder.canHandle(type)) { "${encoder.javaClass.name} can't handle ${type.name}" }
    }

    /** Whether a selected filter value holds anything: a non-empty collection, map or text, a switch that is on; any other value counts. */
    @JvmStatic
    fun hasValue(value: Any): Boolean = when (value) {
        is Collection<*> -> value.isNotEmpty()
        is Map<*, *> -> value.isNotEmpty()
        is CharSequence -> value.isNotEmpty()
        is Boolean -> value
        else -> true
    }

    /**
     * The title of a selection instrument's parameter row; null for the placeholders that wait for
     * the bond's date type, and for the thematic selections' types, which no row shows.
     */
    @JvmStatic
    fun getParameterTitleRes(type: SelectionParameterType): Int? = when (type) {
        SelectionParameterType.POTENTIAL_GROWTH -> R.string.analytic_selection_parameter_potential_growth
        SelectionParameterType.TARGET_PRICE -> R.string.analytic_selection_parameter_target_price
        SelectionParameterType.DIVIDEND_YIELD -> R.string.analytic_selection_parameter_dividend_yield
        SelectionParameterType.CURRENT_PE -> R.string.analytic_selection_parameter_pe
        SelectionParameterType.YIELD_MATURITY -> R.string.regular_selection_bond_maturity_yield_label
        SelectionParameterType.YIELD_OFFER -> R.string.regular_selection_bond_offer_yield_label
        SelectionParameterType.COUPON_PERCENT -> R.string.coupon
        SelectionParameterType.OFFER_DATE -> R.string.instrument_overview_bond_details_offer_date_title
        SelectionParameterType.MATURITY_DATE -> R.string.instrument_overview_bond_details_maturity_date_title
        else -> null
    }
}
