/*
 * Shows a bottom sheet that explains one order type. The dialog data, parcelled under
 * "convey_dialog", supplies the header, the body text, a graph image path and a list of legend
 * entries. Image paths go through a PathResolver taken from the DI scope before Coil loads them,
 * and the same resolver is handed to every legend cell. The binding is built by hand from the
 * dialog's content view: each required child is looked up in turn, and the first one missing
 * raises an error naming it. Legend entries are laid out by a flexbox manager in a row, with a
 * divider drawable added as an item decoration.
 */
package inv.feature.tradeoperations.impl.presentation.screens

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.BundleCompat as ParcelableArgs
import app.clicks2.ViewBindingDelegate
import coil.load
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexboxItemDecoration as FlexDividerDecoration
import androidx.core.content.ContextCompat as ContextDrawables
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.tradeoperations.impl.databinding.FragmentOrderTypeInfoBinding
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.cells.OrderTypeGraphDescriptionCell
import inv.feature.tradeoperations.impl.presentation.navigation.OrderTypeInfoFragmentDialog
import inv.requkler.CellAdapter
import app.format3.PathResolver
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class OrderTypeInfoFragment : BaseBottomSheetDialogScopeFragment(R.layout.fragment_order_type_info) {

    override val dependencies = listOf(MelmeRoFeatureImpl)

    /**
     * The binding is built from getContentView(), not from the fragment's own view. A null content
     * view fails immediately.
     */
    private val binding: FragmentOrderTypeInfoBinding by ViewBindingDelegate { _ ->
        val contentView = requireNotNull(getContentView())
        // id always holds the view currently being looked up, so the thrown message names the
        // first missing one. For example, if graph is found but header is null, id is R.id.header
        // when the loop falls through.
        var id = R.id.graph
        val graph = ViewBindings.findChildViewById(contentView, R.id.graph) as ImageView?
        if (graph != null) {
            id = R.id.header
            val header = ViewBindings.findChildViewById(contentView, R.id.header) as TextView?
            if (header != null) {
                id = R.id.legend
                val legend = ViewBindings.findChildViewById(contentView, R.id.legend) as RecyclerView?
                if (legend != null) {
                    id = R.id.text
                    val text = ViewBindings.findChildViewById(contentView, R.id.text) as TextView?
                    if (text != null) {
                        // The root is cast to NestedScrollView, so a layout with a different root
                        // type fails here with a cast exception.
                        return@ViewBindingDelegate FragmentOrderTypeInfoBinding(
                            contentView as NestedScrollView,
                            graph,
                            header,
                            legend,
                            text,
                        )
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        val resourceName = contentView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This throws if "convey_dialog" is missing from the arguments.
     */
    private val dialogData: OrderTypeInfoFragmentDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            ParcelableArgs.getParcelable(requireArguments(), "convey_dialog", OrderTypeInfoFragmentDialog::class.java),
        ) as OrderTypeInfoFragmentDialog
    }

    private val pathResolver: PathResolver by lazy(LazyThreadSafetyMode.NONE) {
        // The resolver is fetched from this fragment's scope once, then shared by the image load
        // and all legend cells.
        scope.get(PathResolver::class, null, null) as PathResolver
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            header.text = dialogData.orderTypeInfo.header
            text.text = dialogData.orderTypeInfo.text

            // The raw graph.image value is resolved first, and only the resolved path is loaded
            // into the ImageView.
            val imagePath = pathResolver.resolve(dialogData.orderTypeInfo.graph.image)
            graph.load(imagePath)

            // One cell is created per description entry, in list order. An empty description
            // leaves the legend with no items.
            val adapter = CellAdapter().apply {
                addSections(dialogData.orderTypeInfo.graph.description.map {
                    OrderTypeGraphDescriptionCell(
                        it,
                        pathResolver,
                    )
                })
            }
            legend.adapter = adapter
            val layoutManager = FlexboxLayoutManager(legend.context).apply {
                // switch the flex direction to row
                if (flexDirection != 0) {
                    flexDirection = 0
                    // The layout is re-requested only when the direction actually had to change.
                    requestLayout()
                }
            }
            legend.layoutManager = layoutManager

            // The divider drawable is required, and a missing resource throws
            // IllegalArgumentException while the view is being created.
            legend.addItemDecoration(
                FlexDividerDecoration(legend.context).apply {
                    setDrawable(ContextDrawables.getDrawable(legend.context, R.drawable.divider_vertical_graph_description)
                        ?: throw IllegalArgumentException("Drawable cannot be null."))
                    setOrientation(2)
                },
            )
        }
    }
}
