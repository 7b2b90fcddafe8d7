/*
 * Hosts a subclass's layout inside a shared bottom-sheet frame. onCreateView inflates the frame,
 * replaces its ViewStub with the layout given to the constructor, and keeps the result in
 * contentView until onDestroyView. When isExpandedByDefault returns true, the sheet is expanded
 * each time the dialog is shown. lockBottomSheet and unlockBottomSheet switch cancelling and a
 * shared drag callback on and off, and the detachable-adapter properties tie a list's adapter to
 * the view lifecycle.
 */
package inv.coreui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import inv.extensions.doOnEvent
import ru.melrano.investor.R

abstract class BaseBottomSheetDialogFragment @JvmOverloads constructor(
    @LayoutRes private val layoutRes: Int = 0
) : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that window.
     */
    internal var contentView: View? = null

    var RecyclerView.detachableAdapter: RecyclerView.Adapter<*>?
        get() = adapter
        set(adapter) {
            this.adapter = adapter
            // The setter needs a live view, because viewLifecycleOwner exists only between
            // onCreateView and onDestroyView. Each assignment registers its own ON_DESTROY
            // callback that clears the adapter.
            viewLifecycleOwner.lifecycle.doOnEvent(Lifecycle.Event.ON_DESTROY) {
                this.adapter = null
            }
        }
    /** The same, called with the list as the first argument. */
    @JvmName("setDetachableAdapterOf")
    fun setDetachableAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.detachableAdapter = adapter
    }
    var ViewPager2.detachableAdapter: RecyclerView.Adapter<*>?
        get() = adapter
        set(adapter) {
            this.adapter = adapter
            viewLifecycleOwner.lifecycle.doOnEvent(Lifecycle.Event.ON_DESTROY) {
                this.adapter = null
            }
        }

    /**
     * Override to return false to skip the listener that expands the sheet on show.
     */
    open fun isExpandedByDefault() = true

    private fun setExpanded() {
        // Throws ClassCastException if onCreateDialog is overridden to return a dialog that is not
        // a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog
        // Replaces any show listener set earlier on this dialog.
        dialog.setOnShowListener {
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                BottomSheetBehavior.from(sheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getContentView(): View? {
        return contentView
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.base_bottom_sheet_layout, container, false)
        // The frame layout must contain a ViewStub with this id, or the !! throws.
        val contentStubView = view.findViewById<ViewStub>(R.id.inv_content_stub)!!
        // layoutRes must name a real layout, because with the default 0 the ViewStub's inflate
        // throws.
        contentStubView.layoutResource = layoutRes
        // The stub replaces itself in the frame with the inflated layout, which becomes
        // contentView.
        contentView = contentStubView.inflate()
        if (isExpandedByDefault()) {
            setExpanded()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the content view is not held once the view is gone.
        contentView = null
    }

    // Snaps the sheet back to expanded as soon as the user starts dragging it.
    private val lockBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the start of a drag is acted on, and every other state is left alone.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        (dialog as? BottomSheetDialog)?.behavior?.state =
                            BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }

    /**
     * Needs the dialog to exist. Turns off cancelling by back press and by outside touch, then
     * adds the drag callback.
     */
    fun lockBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        dialog.apply { setCancelable(false) }.setCanceledOnTouchOutside(false)
        dialog.behavior.addBottomSheetCallback(lockBottomSheetCallback)
    }

    /**
     * Undoes lockBottomSheet by turning both kinds of cancelling back on and removing the same
     * callback instance.
     */
    fun unlockBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        dialog.apply { setCancelable(true) }.setCanceledOnTouchOutside(true)
        dialog.behavior
            .removeBottomSheetCallback(lockBottomSheetCallback)
    }
}
