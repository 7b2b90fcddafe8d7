/*
 * Shows a list of DocInfo items through one delegate. The delegate inflates app_doc_item_view and
 * wraps it in a MelteNorViewHolder. Its predicate accepts only DocInfo instances, so every row of
 * this adapter uses that layout and holder.
 */
package inv.feature.profile.impl.presentation.adapter

import app.recycler.FunctionalAdapterDelegate
import profile.accounts.MelteNorViewHolder
import inv.coreui.adapter.BaseAdapter
import account.model.DocInfo
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import views.ViewInflater

/**
 * Every MelteNorViewHolder gets the same onLinkClick, which receives the tapped url.
 */
internal class ProfileAppItemsAdapter(
    private val onLinkClick: (url: String) -> Unit
) : BaseAdapter<DocInfo>() {
    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent ->
                    MelteNorViewHolder(FunctionLibrary.inflate(parent, R.layout.app_doc_item_view, parent, false), onLinkClick)
                },
                { item ->
                    (item is DocInfo)
                }
            )
        )
    }
}
