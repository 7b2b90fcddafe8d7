package inv.feature.raldanex.presentation.customview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The kind of error the payouts screens show: no connection, or a failed request. Each kind gives
 * the error view its picture, texts and button label.
 */
enum class ErrorKind(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val button: Int,
) {
    Internet(
        R.drawable.ds_ill_256_no_wifi,
        R.string.core_no_internet_title,
        R.string.core_no_internet_desc,
        R.string.core_retry
    ),
    Server(
        R.drawable.ds_ill_256_construction_site,
        R.string.error_message_default,
        R.string.warning_try_again_message,
        R.string.core_retry
    ),
}
