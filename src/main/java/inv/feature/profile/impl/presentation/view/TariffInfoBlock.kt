/*
 * Block showing a title, a description and a list of tariff values. Init inflates
 * tariff_block_view into this layout and applies the title and description from XML attributes. It
 * then wires the RecyclerView to a TariffInfoAdapter with a LinearLayoutManager. Setters write to
 * the bound views, and setItems forwards the list to the adapter.
 */
package inv.feature.profile.impl.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blocks.TariffInfoBlockBinding
import ru.melrano.investor.R
import app.gift.view.TariffInfoValue
import views.ViewFinder
import androidx.viewbinding.ViewBindings

class TariffInfoBlock(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    // Every child view is required; a missing one fails with its resource name
    private val binding by lazy {
        // Lazy, so the lookups run on first access. In init that comes after the inflate, from a
        // title or description setter or the recycler wiring; resolving earlier would find no
        // children.
        TariffInfoBlockBinding(
            this,
            ViewBindings.findChildViewById(this, R.id.desc) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.desc)),
            ViewBindings.findChildViewById(this, R.id.recycler_view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.recycler_view)),
            ViewBindings.findChildViewById(this, R.id.title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title)),
        )
    }

    /**
     * Created before the init body runs, so it already exists when the recycler is wired.
     */
    private val adapter = TariffInfoAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.tariff_block_view, this)

        // Index 1 is the title and 0 the description; a null or empty string leaves the inflated
        // text unchanged.
        context.obtainStyledAttributes(attrs, ViewFinder.tariffInfoBlockAttrs).apply {
            getString(1)?.let {
                if(it.isNotEmpty())
                    setTitle(it)
            }

            getString(0)?.let {
                if(it.isNotEmpty())
                    setDescription(it)
            }

            recycle()
        }

        // Runs after the attributes, so binding exists here even when neither text attribute was
        // set.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setDescription(description: String)  {
        binding.desc.text = description
    }

    /**
     * Items go to the adapter; this class keeps no copy of them.
     */
    fun setItems(items: List<TariffInfoValue>) {
        adapter.setItems(items)
    }
}
