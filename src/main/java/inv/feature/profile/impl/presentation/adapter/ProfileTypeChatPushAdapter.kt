/*
 * Lists chat push notification types as radio-button rows, with the one equal to selectedType
 * shown as checked. A tap on a row or its radio passes that type to onPushTypeClick. The adapter
 * never updates selectedType itself, so the caller must assign it and rebind rows for the
 * selection to change on screen.
 */
package inv.feature.profile.impl.presentation.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.views.ChipGroupBinding
import inv.coreui.adapter.BaseAdapter
import inv.feature.chat.api.domain.model.ChatPushType
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import format.resolveText
import androidx.viewbinding.ViewBindings

/**
 * Holders compare this with their item by equality on every bind, and it is mutable so the caller
 * can move the selection.
 */
internal class ProfileTypeChatPushAdapter(
    internal var selectedType: ChatPushType,
    private val onPushTypeClick: (ChatPushType) -> Unit,
) : BaseAdapter<ChatPushType>() {

    init {
        addDelegate(
            delegate = FunctionalAdapterDelegate(
                {
                    ProfileChatPushViewHolder(
                        FunctionLibrary.inflate(
                            it,
                            R.layout.chat_push_item_view,
                            it,
                            false
                        ),
                        onPushTypeClick
                    )
                },
                {
                    it is ChatPushType
                }
            )
        )
    }

    /**
     * The class is inner so that bindItem can read the adapter's selectedType.
     */
    inner class ProfileChatPushViewHolder(
        itemView: View,
        private val clickListener: (ChatPushType) -> Unit,
    ) : BaseViewHolder<ChatPushType>(itemView) {

        private val binding: ChipGroupBinding

        init {
            // If the layout lacks a required view, construction throws an NPE that names the
            // missing resource.
            val checkboxView = ViewBindings.findChildViewById(itemView, R.id.checkbox_view) as RadioButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.checkbox_view)
                )
            val titleView = ViewBindings.findChildViewById(itemView, R.id.title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.title)
                )
            binding = ChipGroupBinding(itemView as ConstraintLayout, checkboxView, titleView)
            // The listener uses the item bound when the tap happens, and the radio shares it so a
            // tap on the radio goes through onPushTypeClick too.
            val onClick = View.OnClickListener {
                clickListener(item as ChatPushType)
            }
            itemView.setOnClickListener(onClick)
            checkboxView.setOnClickListener(onClick)
        }

        override fun bindItem(item: ChatPushType) {
            val chatPushType = item as ChatPushType
            // The title text comes from resolveText with the current resources. The radio, reached
            // through captionView, is checked only for the type equal to selectedType.
            binding.titleView.text = chatPushType.resolveText(context.resources)
            (binding.captionView as RadioButton).isChecked = chatPushType == selectedType
        }
    }
}
