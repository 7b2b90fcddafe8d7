package formatters

import android.content.res.Resources

/**
 * The commission formatter of the buyback operation details: it holds the resources that the
 * details converter reads the long dash from when a commission has no value.
 */
class BundleBuilder(@JvmField val resources: Resources)
