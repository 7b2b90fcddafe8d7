package deeplink

import app.flags2.Flag

/**
 * The top-up's deeplink navigator, as the workflow screen asks it whether a uri that the workflow
 * gives is followed: the top-up follows them.
 */
class ReplenishmentDeeplinkUriNavigator : Flag {
    override fun isEnabled(): Boolean = true
}
