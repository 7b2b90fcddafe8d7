/*
 * Shows a bottom sheet holding a vertical list of selectable text rows, set up entirely from the
 * fragment's arguments bundle. onCreate reads the request code, title, subtitle, last-element
 * margin, the Parcelable Item list and optional line limits. createContentView then builds the
 * RecyclerView whose adapter binds those items. Row taps and cancellation go to the target
 * fragment if it implements the matching callback, otherwise to the host activity. Item writes and
 * reads its fields in one fixed order, with an int flag before the optional icon.
 */
package ru.pellalor.nova.components.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pellalor.nova.components.layouts.DesignSelectableFrameLayout
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.pellalor.nova.core.view.decorator.LastElementMarginItemDecoration
import ru.pellalor.nova.core.view.decorator.LastElementMarginItemDecoration.LastElementMargin
import ru.melrano.investor.R

class ListBottomSheetDialogFragment : SberBottomSheetDialogFragment() {

    /**
     * Null leaves the text field's own line limit in place; set only when the key exists in the
     * arguments.
     */
    private var itemsTitlesMaxLines: Int? = null
    private var itemsSubtitlesMaxLines: Int? = null

    private var title: CharSequence? = null
    private var subTitle: CharSequence? = null
    private var items: List<Item> = emptyList()
    private var lastElementMargin: LastElementMargin = LastElementMargin.NONE
    private lateinit var recyclerView: RecyclerView

    /**
     * Stays -1 unless the arguments supply request_code; onCreate throws when it is still
     * negative.
     */
    var requestCode: Int = -1

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view =
            inflater.inflate(R.layout.ds_recycler, parent, false)
        // The decoration takes lastElementMargin as onCreate left it.
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LastElementMarginItemDecoration(lastElementMargin))
            adapter = ItemsAdapter()
        }
        return view
    }

    override fun getTitle(): CharSequence? =
        title

    override fun getSubtitle(): CharSequence? =
        subTitle

    override fun onCancel(dialog: DialogInterface) {
        // Falls back to the activity when there is no target fragment or it does not implement
        // DismissibleCallback; onDismiss is never called from this class.
        val targetFragment = targetFragment as? DismissibleCallback ?: activity as? DismissibleCallback
        targetFragment?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            requestCode = args.getInt("request_code", -1)
            title = args.getCharSequence("title")
            subTitle = args.getCharSequence("sub_title")
            val lastElementMarginOrdinal =
                args.getInt("last_element_margin", 0)
            // The stored int is used as an ordinal; a value outside the enum range throws
            // ArrayIndexOutOfBoundsException.
            lastElementMargin = LastElementMargin.values()[lastElementMarginOrdinal]
            items = args.getParcelableArrayList<Item>("items") ?: emptyList()

            // containsKey tells an absent key from a stored 0, since getInt returns 0 for both.
            if (args.containsKey("itemsTitlesMaxLines")) {
                itemsTitlesMaxLines = args.getInt("itemsTitlesMaxLines")
            }

            if (args.containsKey("itemsSubtitlesMaxLines")) {
                itemsSubtitlesMaxLines = args.getInt("itemsSubtitlesMaxLines")
            }

        }
        // Also throws when arguments are null, because requestCode then keeps -1.
        if (requestCode < 0) {
            throw IllegalArgumentException("Argument requestCode must be specified ")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops the inner adapter, which holds a reference to this fragment,
        // once the view is gone.
        recyclerView.adapter = null
    }

    interface Callback : DismissibleCallback {
        fun onConfirm()
    }

    interface DismissibleCallback {
        fun onDismiss()

        fun onCancel()
    }

    @SuppressLint("ParcelCreator")
    data class Item(
        @JvmField
        val id: Int,
        val title: String?,
        val subTitle: String?,
        @DrawableRes val iconRes: Int?,
        @AttrRes val tintColorAttr: Int,
        val showDivider: Boolean,
        val isSelected: Boolean,
        val args: Bundle?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Field order must match createFromParcel exactly; the nullable iconRes is written as a
         * 0/1 presence flag, followed by the value only when present.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)
            dest.writeString(subTitle)
            val iconRes = iconRes
            if (iconRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(iconRes)
            }
            dest.writeInt(tintColorAttr)
            dest.writeInt(if (showDivider) 1 else 0)
            dest.writeInt(if (isSelected) 1 else 0)
            dest.writeBundle(args)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
                // Arguments are evaluated left to right, so the presence flag is read before the
                // icon value; booleans come back true for any non-zero int.
                override fun createFromParcel(source: Parcel): Item =
                    Item(
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readBundle(Item::class.java.classLoader)
                    )

                override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
            }
        }
    }

    inner class ItemsAdapter :
        RecyclerView.Adapter<ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ds_selectable_simple_text_field, parent, false)
            )

        /**
         * Icon, tint and divider are set on both branches because a recycled holder keeps the
         * previous item's state.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.item = item
            holder.container.setChecked(item.isSelected)
            holder.textField.apply {
                itemsTitlesMaxLines?.let { setTitleMaxLines(it) }
                itemsSubtitlesMaxLines?.let { setSubtitleMaxLines(it) }
                setTitleText(item.title)
                setSubtitleText(item.subTitle)
                if (item.iconRes == null) {
                    setIcon(null)
                } else {
                    setIcon(item.iconRes)
                }
                // A tint attribute of 0 means no tint, which clears any filter left from an
                // earlier binding.
                if (item.tintColorAttr != 0) {
                    setIconTintImageColor(item.tintColorAttr)
                } else {
                    iconView.clearColorFilter()
                }
                setDividerVisibility(if (item.showDivider) View.VISIBLE else View.GONE)
            }
        }

        override fun getItemCount(): Int =
            items.size
    }

    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The row layout's root must be a DesignSelectableFrameLayout, or this cast throws
         * ClassCastException.
         */
        val container = itemView as DesignSelectableFrameLayout
        val textField = itemView.findViewById<DesignSimpleTextField>(R.id.simple_text_field)!!
        @JvmField
        var item: Item? = null

        init {
            // onConfirm carries no item or position; the tapped row's data is only stored in item.
            itemView.setOnClickListener {
                val targetFragment =
                    targetFragment as? Callback
                        ?: activity as? Callback
                targetFragment?.onConfirm()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
