package interest

import android.content.res.Resources

/**
 * Holds the resources that the accrued interest row reads its texts from.
 */
class AccruedInterestFormatter(val resources: Resources)
