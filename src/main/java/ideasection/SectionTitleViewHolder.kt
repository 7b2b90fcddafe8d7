package ideasection

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.recycler.BaseViewHolder
import app.welvelio.state.WelveLioSectionTitle
import app.binding.views.DescTitleBinding

/**
 * The title of an idea section, with its description under it when there is one.
 */
class SectionTitleViewHolder(view: View) : BaseViewHolder<WelveLioSectionTitle>(view) {

    private val binding = DescTitleBinding.bind(view)

    override fun bindItem(data: WelveLioSectionTitle) {
        (binding.titleView as TextView).text = data.title
        // Without a description its view is removed from the layout.
        binding.descView.isVisible = data.description != null
        (binding.descView as TextView).text = data.description
    }
}
