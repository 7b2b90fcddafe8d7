/*
 * Shows a bottom sheet where the user picks a chat push type from a list and applies it. The
 * starting type comes from a TypeChatPushDialogScreen in the fragment arguments. It is parsed into
 * ChatPushType and written to ProfileTypeChatPushViewModel before the list is built. Tapping a row
 * stores the chosen type on the view model and enables the apply button. Applying calls update,
 * and any value on the view model's result closes the dialog.
 */
package inv.feature.profile.impl.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.chat.api.domain.model.ChatPushType
import inv.feature.profile.impl.databinding.DialogTypeChatPushBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.adapter.ProfileTypeChatPushAdapter
import inv.feature.profile.impl.presentation.navigation.TypeChatPushDialogScreen
import inv.feature.profile.impl.presentation.viewmodel.ProfileTypeChatPushViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat

internal class TypeChatPushDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_type_chat_push) {

    /**
     * Lazy without locking, since it is read only from onViewCreated on the main thread. A missing
     * argument fails in requireNotNull with IllegalArgumentException.
     */
    private val dialogData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), KEY_DATA, TypeChatPushDialogScreen::class.java)
        ) as TypeChatPushDialogScreen
    }

    // The binding is always built from the dialog's content view, not from the view passed in
    private val binding by ViewBindingDelegate { _: View -> DialogTypeChatPushBinding.bind(requireNotNull(contentView)) }

    private val viewModel by viewModel<ProfileTypeChatPushViewModel>()

    override val dependencies = listOf(
        ProfileFeatureImpl.INSTANCE
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // valueOf throws if typePush is not exactly the name of a ChatPushType constant.
        val chatPushType = ChatPushType.valueOf(dialogData.typePush)
        viewModel.chatPushType = chatPushType
        // For example, NONE seeds enabledData with false, and any other type seeds it with true.
        viewModel.enabledData.value = chatPushType != ChatPushType.NONE
        val adapter = ProfileTypeChatPushAdapter(chatPushType) {
            viewModel.chatPushType = it
            binding.applyButton.isEnabled = true
        }
        binding.list.run {
            layoutManager = LinearLayoutManager(this@TypeChatPushDialog.context)
            setAdapter(adapter)
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.divider_common)!!)
                }
            )
        }
        adapter.setItems(viewModel.list)

        with(binding) {
            applyButton.setOnClickListener { viewModel.update() }
        }

        // Whatever enabled emits sets the button state, so it can turn the button off again after
        // a row tap has enabled it.
        viewModel.enabled.observe(viewLifecycleOwner, Observer {
            binding.applyButton.isEnabled = it
        })
        // Any emission closes the dialog, and the emitted value is ignored.
        viewModel.result.observe(viewLifecycleOwner, Observer {
            dismiss()
        })
    }

    companion object {

        /**
         * The screen must be stored in the arguments under this same key, or dialogData fails.
         */
        private const val KEY_DATA = "convey_dialog"
    }
}
