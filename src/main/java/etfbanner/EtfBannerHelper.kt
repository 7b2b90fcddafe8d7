package etfbanner

import app.auth3.SessionController

/**
 * Tells the ETF banner whether the user is signed in (the banner leads to the fund list, which
 * needs a session).
 */
class EtfBannerHelper(private val session: SessionController) {
    fun isSignedIn(): Boolean = session.isActive
}
