package inv.feature.portfolio.agreements.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.melrano.investor.R

/** Opens the dialer with the support phone filled in; no call is placed. */
fun Context.dial() {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.phone_sber))))
}

/** Opens a new message in the user's mail app; the user picks the recipient. */
fun Context.writeMail() {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
}
