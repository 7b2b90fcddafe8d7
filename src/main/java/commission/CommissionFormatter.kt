package commission

import android.content.res.Resources

/**
 * Holds the resources that the commission row reads its texts from.
 */
class CommissionFormatter(val resources: Resources)
