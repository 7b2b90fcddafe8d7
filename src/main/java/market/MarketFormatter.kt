package market

import android.content.res.Resources

/**
 * Holds the resources that the market rows read the market names from.
 */
class MarketFormatter(val resources: Resources)
