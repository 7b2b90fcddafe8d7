/*
 * Wraps an inflated view in a ResearchItemViewHolder, always built with the fixed second argument
 * 1.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.holder.ResearchItemViewHolder

internal object ResearchItemViewHolderFactory : (View) -> ResearchItemViewHolder {
    override fun invoke(v: View) = ResearchItemViewHolder(v, 1)
}
