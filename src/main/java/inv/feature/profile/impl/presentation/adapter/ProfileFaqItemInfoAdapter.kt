/*
 * Shows FaqTextBlock items through a single delegate. It inflates item_faq_text_block with
 * LayoutInflater, using attachToRoot false so the parent only supplies layout params. The view
 * goes into a ProfileFaqTextBlockViewHolder that receives the shared onLinkClick callback.
 */
package inv.feature.profile.impl.presentation.adapter

import app.recycler.FunctionalAdapterDelegate
import inv.coreui.adapter.BaseAdapter
import inv.feature.profile.impl.presentation.model.FaqTextBlock
import ru.melrano.investor.R
import android.view.LayoutInflater
import views.ViewInflater

internal class ProfileFaqItemInfoAdapter(
    private val onLinkClick: (url: String) -> Unit
) : BaseAdapter<FaqTextBlock>() {
    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    ProfileFaqTextBlockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq_text_block, parent, false), onLinkClick)
                },
                { item ->
                    (item is FaqTextBlock)
                }
            )
        )
    }
}
