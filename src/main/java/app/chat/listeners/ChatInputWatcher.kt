package app.chat.listeners

import android.text.Editable
import android.text.TextWatcher
import chat.model2.SymbolCounterParams
import inv.feature.chat.impl.presentation.fragment.ChatFragment
import ru.melrano.investor.R

class ChatInputWatcher(private val fragment: ChatFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Runs on every edit, so the send flag and counter always reflect the current text. Authorized
     * users get a counter from repository.getPageCount().
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(fragment.viewModel) {
            val messageText = s.toString()
            if (chatFeatureFlags.isMessageSymbolCounterEnabled()) {
                val maxMessageLength = repository.getPageCount()
                // With max 1000, 901 characters shows "901/1000" and counts as near the limit.
                // Above 1000 the counter uses the critical colour.
                symbolCounterInput.value = SymbolCounterParams(
                    messageText.length > (maxMessageLength - 100),
                    String.format("%d/%d", messageText.length, maxMessageLength),
                    if (messageText.length > maxMessageLength) R.attr.ds_backgroundCriticalConstant else android.R.attr.textColorSecondary,
                )
                // Sending is allowed only for 1..max characters that are not all whitespace.
                _isSending.value = messageText.length in 1..maxMessageLength && !messageText.isBlank()
            } else {
                // Without the counter the message is limited to 10000 characters
                _isSending.value = messageText.length in 1..10000 && !messageText.isBlank()
            }
        }
    }
}
