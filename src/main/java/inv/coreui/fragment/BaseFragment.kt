/*
 * Base fragment that can take its layout id through the constructor. Its helpers set an adapter on
 * a RecyclerView or ViewPager2 and null it again when the view lifecycle reaches ON_DESTROY.
 */
package inv.coreui.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import inv.extensions.doOnEvent

abstract class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    fun RecyclerView.setDetachableAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        // viewLifecycleOwner throws unless the view exists, so call these helpers from
        // onViewCreated or later.
        viewLifecycleOwner.lifecycle.doOnEvent(Lifecycle.Event.ON_DESTROY) {
            this.adapter = null
        }
    }
    /** The same, called with the list as the first argument. */
    @JvmName("setDetachableAdapterOf")
    fun setDetachableAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.setDetachableAdapter(adapter)
    }
    fun ViewPager2.setDetachableAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        viewLifecycleOwner.lifecycle.doOnEvent(Lifecycle.Event.ON_DESTROY) {
            this.adapter = null
        }
    }
}
