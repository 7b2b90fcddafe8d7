package errorcells

import android.content.Context
import inv.coreui.cell.DesignErrorCell
import java.io.IOException
import ru.melrano.investor.R

/**
 * The error cell for a failed load: an IOException shows the no-internet cell, anything else the
 * generic loading error. Both offer [retry] on their button.
 */
fun Context.toErrorCell(throwable: Throwable, retry: () -> Unit): DesignErrorCell =
    if (throwable is IOException) {
        DesignErrorCell(
            getString(R.string.core_no_internet_title),
            getString(R.string.core_no_internet_desc),
            getString(R.string.core_retry),
            R.drawable.ds_ill_256_no_wifi,
            retry
        )
    } else {
        DesignErrorCell(
            getString(R.string.data_loading_error_title),
            getString(R.string.data_loading_error_desc),
            getString(R.string.data_loading_error_button),
            R.drawable.ds_ill_256_not_found,
            retry
        )
    }
