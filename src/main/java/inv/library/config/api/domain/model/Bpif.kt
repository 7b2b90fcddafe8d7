/*
 * Holds one entry's class code, name and ticker, with no defaults.
 */
package inv.library.config.api.domain.model

import androidx.annotation.Keep

@Keep
data class Bpif(val classcode: String, val name: String, val ticker: String)
