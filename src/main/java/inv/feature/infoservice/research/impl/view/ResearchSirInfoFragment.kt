/*
 * Shows a static screen with a titled toolbar, a white back icon that triggers the activity's back
 * press, and a description text taken from string resources.
 */
package inv.feature.infoservice.research.impl.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import inv.feature.infoservice.research.impl.databinding.FmtSirInfoBinding
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class ResearchSirInfoFragment :
    BaseSirFragment(R.layout.fmt_sir_info) {

    private val binding by ViewBindingDelegate(FmtSirInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.sir_block_title_short)
        val color = ContextCompat.getColor(requireContext(), R.color.ds_color_white)
        // mutate() keeps the tint from changing the shared drawable that other screens use.
        toolbar.navigationIcon?.mutate()?.setTint(color)
        toolbar.setNavigationOnClickListener {
            (toolbar.context as? Activity)?.onBackPressed()
        }
        binding.description.text = getString(R.string.sir_description)
    }
}
