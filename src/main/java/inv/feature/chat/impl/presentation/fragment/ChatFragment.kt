/*
 * Hosts the chat screen: a message list with a loader row, an input bar with send button and
 * symbol counter, and a horizontally paged strip of popular help questions above it. The view
 * model's LiveData and flows drive the UI. Incoming chat items are merged into the message
 * adapter's live list, then diffed. Every adapter change runs the scroll-to-newest check, which
 * can mark messages read and report an unread count to the parent through a fragment result.
 * Lifecycle callbacks save and restore the draft, start and stop polling, and keep the list
 * position.
 */
package inv.feature.chat.impl.presentation.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.cells.BindableItem
import app.cells.HeaderedItemList as CellSection
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import chatitems.ChatErrors
import chat.model2.ChatMessage as ChatMessageItem
import chatitems.ChatUpdatableItem
import chat.ReverseOrderComparator as ChatItemComparator
import chat.StickyHeaderDecoration as ChatItemDecoration
import chat.ChatAdapter as ChatMessagesAdapter
import chat.LoaderAdapter as LoadingAdapter
import chat.FabScrollListener as ScrollDownButtonListener
import app.bundle.BundleCompat
import decorations.QuestionsItemDecoration
import app.dependency.DependencyProvider as DependencyHolder
import help.faq.HelpFaqCategory as Faq
import help.flags.HelpFeatureFlags as FeatureToggles
import unnamed.findConveyRouterInParents as findRouter
import inv.accessibility.utils.applyRecyclerPageAnnouncements as setupPagerAccessibility
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.chat.api.presentation.navigation.ChatScreen
import inv.feature.chat.impl.databinding.FmtNewChatBinding
import inv.feature.chat.impl.presentation.cell.AllPopularQuestionsCell
import inv.feature.chat.impl.presentation.cell.PopularQuestionItemCell
import inv.feature.chat.impl.presentation.viewmodel.ChatViewModel
import inv.feature.chat.impl.utils.firstVisibleItems as scrollStates
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import inv.feature.help.faq.api.presentation.navigation.HelpFaqScreen
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.chat.listeners.ChatInputWatcher
import app.chat.listeners.ChatScrollListener
import unnamed.navigateForward as navigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import inv.feature.chat.impl.di.ChatFeatureImpl
import app.snackbar.Snackbar as DesignSnackbar
import ui.common.ThemeAttrs
import ui.common.ThemeAttrs.resolveColor
import chat.analytics.ChatScreenEvents as ChatEventTracker
import chat.analytics.QuestionCardEvents as QuestionsEventTracker
import ui.showError
import app.clicks2.ViewBindingDelegate as FragmentViewBinding
import ui.bindClick as bindClickListener
import kotlin.math.max

class ChatFragment : BaseScopeFragment(R.layout.fmt_new_chat), DependencyHolder {

    private val binding by FragmentViewBinding(FmtNewChatBinding::bind)

    /**
     * Section of one cell per popular question; it is the first section of concatAdapter.
     */
    private val popularQuestionsAdapter = CellSection().also { adapter ->
        adapter.refreshVisibility()
    }

    private var initialQuery: String? = null

    private val screen: ChatScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Fails fast if the arguments lack a parcelable ChatScreen under "convey_screen":
        // requireArguments throws when there are no arguments, and requireNotNull throws when the
        // entry is missing.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ChatScreen::class.java))
    }

    override val dependencies = listOf(ChatFeatureImpl)

    @get:JvmName("getViewModel")
    internal val viewModel: ChatViewModel by viewModel()

    private val appInfoProvider: ChatEventTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ChatEventTracker>()
    }

    private val allQuestionsAdapter = CellSection().apply {
        refreshVisibility()
    }

    private val questionsInteractor: QuestionsEventTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<QuestionsEventTracker>()
    }

    /**
     * Puts the popular-question cards first and the single "all questions" cell second, so both
     * scroll in one pager. The listener sends cell events by cell type, and any other cell type is
     * ignored.
     */
    private val concatAdapter = CellAdapter().apply {
        addSection(popularQuestionsAdapter)
        addSection(allQuestionsAdapter)
        addDecorator(object : CellActionListener {
            override fun onEvent(
                cell: BindableItem<*>,
                event: String,
                args: CellEventArgs
            ) {
                when (cell) {
                    is PopularQuestionItemCell -> {
                        // The tap is logged with the question title before the answer screen for
                        // that question id and category opens.
                        questionsInteractor.trackQuestionCardClick(cell.item.title)
                        findRouter().navigateTo(
                            HelpFaqAnswerScreen(cell.item.id, cell.item.categoryId, cell.item.title)
                        )
                    }
                    is AllPopularQuestionsCell -> {
                        questionsInteractor.trackAllQuestionsClick()
                        findRouter().navigateTo(HelpFaqScreen)
                    }
                }
            }
        })
    }

    private val featureFlags: FeatureToggles by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FeatureToggles>()
    }

    private val chatItems = ChatMessagesAdapter
    private val emptyStateAdapter = LoadingAdapter()
    /**
     * The loader adapter comes after the messages, so its one optional row follows the last
     * message position.
     */
    private val chatAdapter = ConcatAdapter(chatItems, emptyStateAdapter)

    /**
     * Empties both question sections and hides the strip and its header; used for loading, failure
     * and empty results.
     */
    fun clearPopularQuestions() {
        popularQuestionsAdapter.clear()
        allQuestionsAdapter.clear()
        binding.questionsRecycler.isVisible = false
        binding.questionsHeader.isGone = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns the preset input from HTML into plain text with legacy parsing, so markup never
        // reaches the input or the sent message.
        initialQuery = screen.preInput?.let {
            Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        appInfoProvider.trackScreenShownRaw()

        with(binding) {
            etChatInput.setOnClickListener(null)
            rvChatMessagesList.adapter = null
            // Removes decorations from the last index down to 0, so each removal leaves the
            // remaining indices valid.
            if (viewModel.chatFeatureFlags.isStickyHeaderEnabled() && rvChatMessagesList.itemDecorationCount > 0) {
                for (index in rvChatMessagesList.itemDecorationCount - 1 downTo 0) {
                    rvChatMessagesList.removeItemDecorationAt(index)
                }
            }
        }
        // chatItems outlives the view, so the observer must be dropped here; otherwise it would
        // keep touching the old binding and be registered twice when the view is created again.
        chatItems.unregisterAdapterDataObserver(dataObserver)
    }

    private fun markMessagesRead() {
        // Jumps to position 0, the same position the scroll-down button targets, before reading
        // the message there.
        binding.rvChatMessagesList.scrollToPosition(0)
        (chatItems.items.getOrNull(0) as? ChatMessageItem)?.messageId?.let { messageId ->
            viewModel.apply {
                // The stored page index works as a high-water mark, raised only when this message
                // id is larger; -1 is the fallback when nothing is stored yet.
                val currentMax = repository.getPageIndex(-1)
                if (messageId > currentMax) {
                    repository.setPageIndex(messageId)
                }
            }
        }
        sendUnreadCount(0)
    }

    private fun sendUnreadCount(count: Int) {
        // Listeners on the parent fragment manager receive the count under "unread_count".
        parentFragmentManager.setFragmentResult("chat_unread", bundleOf("unread_count" to count))
    }

    override fun onPause() {
        super.onPause()

        // Keeps the trimmed input as a draft: blank input clears the stored value, and anything
        // else is stored as the title.
        val messageText =
            binding.etChatInput.text.toString()
                .trim()

        viewModel.apply {
            if (messageText.isBlank()) {
                repository.clear()
            } else {
                repository.setTitle(messageText)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The preset query is one-shot: it is stored, sent, and then nulled, so a later
            // onStart does not send it again.
            initialQuery?.let { query ->
                if (query.isBlank()) {
                    repository.clear()
                } else {
                    repository.setTitle(query)
                }
                sendMessage(query)
                initialQuery = null
            }
            startChatPolling()
            // Restores the position saved in onStop, then clears it so it is applied only once.
            savedPosition?.let { position -> binding.rvChatMessagesList.scrollToPosition(position) }
            savedPosition = null
        }
    }

    override fun onStop() {
        super.onStop()

        // A configuration change returns early, so polling keeps running and the saved position is
        // not overwritten by the view that is being torn down.
        if (requireActivity().isChangingConfigurations) return

        with(viewModel) {
            pollingJob?.cancel()
            pollingJob = null
        }

        // Saves the first completely visible position for onStart to scroll back to.
        viewModel.savedPosition =
            (binding.rvChatMessagesList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(viewModel) {
            // When shouldShow is true, the placeholder replaces both the input group and the
            // message list. The `!!` lookups throw if the placeholder layout lacks either text
            // view.
            settings.observe(viewLifecycleOwner) { settingsUi ->
                binding.chatInputGroup.isGone = settingsUi.shouldShow
                binding.rvChatMessagesList.isGone = settingsUi.shouldShow
                binding.chatPlaceholder.root.apply {
                    isVisible = settingsUi.shouldShow
                    findViewById<TextView>(R.id.chat_placeholder_title)!!.text =
                        settingsUi.title
                    findViewById<TextView>(R.id.chat_placeholder_message)!!.text =
                        settingsUi.description
                }
            }

            error.observe(viewLifecycleOwner) {
                showError(ChatErrors.loadError)
            }

            // A true value here is set by scrollToBottomIfNeeded and leads to the list jumping to
            // position 0 and the messages being marked read.
            clearInput.observe(viewLifecycleOwner) { isFirst ->
                if (isFirst) {
                    markMessagesRead()
                }
            }

            messageSent.observe(viewLifecycleOwner) { success ->
                if (success) {
                    binding.etChatInput.text.clear()
                } else {
                    showError(ChatErrors.sendError)
                }
            }

            // The emitted value is used directly as the send button's enabled state, and a
            // disabled button is also hidden from accessibility services.
            loading.observe(viewLifecycleOwner) { isEnabled ->
                with(binding.btnChatSend) {
                    setEnabled(isEnabled)
                    importantForAccessibility = if (isEnabled) {
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    } else {
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }
            }

            // Blank hints are ignored, so they never wipe text the user has typed.
            hint.observe(viewLifecycleOwner) { hintValue ->
                if (hintValue.isNotBlank()) {
                    binding.etChatInput.setText(hintValue)
                }
            }

            symbolCount.observe(viewLifecycleOwner) { symbolRatio ->
                binding.tvChatSymbolCounter.isVisible = symbolRatio.isVisible
                binding.tvChatSymbolCounter.text = symbolRatio.symbolRatio
                binding.tvChatSymbolCounter.setTextColor(resolveColor(symbolRatio.color, requireContext()))
            }
        }

        with(viewModel) {
            // Merges incoming chat items into the adapter's live list: previousData is a snapshot
            // copy, and currentData is the same list the adapter renders. Example: with stableIds
            // {1, 2} and incoming ids 2 and 3, item 2 replaces its last copy and item 3 is
            // appended and recorded. An item with a new id whose type is already in seenTypes is
            // dropped.
            popularQuestions.observe(viewLifecycleOwner) { list ->
                val adapter = chatItems
                if (list.isEmpty()) return@observe

                val previousData = ArrayList(adapter.items)
                val currentData = adapter.items

                list.forEach {
                    // Known items are replaced in place
                    if (adapter.stableIds.contains(it.id)) {
                        val index =
                            currentData.indexOfLast { msg -> msg.id == it.id }
                        if (index != -1) {
                            currentData[index] = it
                        }
                        return@forEach
                    }
                    // Types listed in singleTypes are added only once
                    if (!adapter.seenTypes.contains(it.type)) {
                        if (it is ChatUpdatableItem) {
                            // An updatable item replaces the last existing updatable item with the
                            // same key, so each key appears at most once.
                            val toDel = currentData.indexOfLast { msg ->
                                msg is ChatUpdatableItem && msg.key == it.key
                            }
                            if (toDel != -1) {
                                currentData.removeAt(toDel)
                            }
                        }
                        currentData.add(it)
                        adapter.stableIds.add(it.id)
                        val type = it.type
                        // Only sticky types are recorded as seen, which blocks any later item of
                        // that type with a new id.
                        if (adapter.stickyTypes.contains(type)) {
                            adapter.seenTypes.add(type)
                        }
                    }
                }

                if (currentData.size > 1) {
                    currentData.sortWith(ChatItemComparator())
                }

                // The diff compares the merged list with the snapshot. Dispatching it notifies
                // chatItems, which in turn fires dataObserver.
                val result = ChatMessagesAdapter.DiffCallback(currentData, previousData)
                DiffUtil.calculateDiff(result, false).dispatchUpdatesTo(adapter)
            }

            isLoadingMore.observe(viewLifecycleOwner) { isLoading ->
                emptyStateAdapter.loaderVisible = isLoading
                if (isLoading) {
                    emptyStateAdapter.notifyItemRangeInserted(0, 1)
                } else {
                    emptyStateAdapter.notifyItemRangeRemoved(0, 1)
                }
            }
        }

        if (featureFlags.isRateAndShare()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels an unfinished copy if a newer value arrives. Each true
                // value copies the app version, the Android release, and the device manufacturer
                // and model to the clipboard.
                viewModel.canSend.collectLatest {
                    if (it) {
                        appInfoProvider.trackCopyVersionShown()

                        val context = requireContext()
                        val info = context.packageManager.getPackageInfo(context.packageName, 0)
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "ExampleApp",
                                context.getString(
                                    R.string.chat_app_version_description,
                                    info.versionName,
                                    "Android " + (Build.VERSION.RELEASE ?: ""),
                                    "${Build.MANUFACTURER} ${Build.MODEL}"
                                )
                            )
                        )
                        // The confirmation snackbar appears only on API levels up to S_V2.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            DesignSnackbar
                                .make(
                                    5,
                                    requireView(),
                                    getString(R.string.chat_copy_app_info_message)
                                )
                                .apply {
                                    duration = -1
                                }.show()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.questionsState.collect { item ->
                val value = item.value
                // Loading clears the strip. A success shows it only when the list is non-empty,
                // and a failure clears it. The unchecked cast assumes that a success always
                // carries a list of questions.
                if (value is LoadResult.Loading) {
                    clearPopularQuestions()
                }
                if (item.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val data = value as List<Faq.Question>

                    if (data.isNotEmpty()) {
                        binding.questionsRecycler.isVisible = true
                        binding.questionsHeader.isVisible = true
                        // Each question becomes one card, followed by a single cell that opens the
                        // full FAQ list.
                        popularQuestionsAdapter.replaceItems(data.map {
                            PopularQuestionItemCell(it)
                        })
                        allQuestionsAdapter.replaceItems(listOf(AllPopularQuestionsCell()))
                    } else {
                        clearPopularQuestions()
                    }
                }
                if (value is LoadResult.Failure) {
                    clearPopularQuestions()
                }
            }
        }

        with(binding) {
            questionsRecycler.adapter = concatAdapter

            with(questionsRecycler) {
                setupPagerAccessibility()
                addItemDecoration(QuestionsItemDecoration())
                // The snap helper stops the strip on one card per swipe, like a pager.
                PagerSnapHelper().attachToRecyclerView(this)
            }

            questionsHeader.setButtonActionOnClickListener {
                findRouter().navigateTo(HelpFaqScreen)
            }

            rvChatMessagesList.adapter = chatAdapter
            rvChatMessagesList.addOnScrollListener(ChatScrollListener(this@ChatFragment))
            rvChatMessagesList.addOnScrollListener(ScrollDownButtonListener(btnChatScrollDown))

            // Removing all existing decorations first leaves exactly one sticky-header decoration
            // on the list.
            if (viewModel.chatFeatureFlags.isStickyHeaderEnabled()) {
                if (rvChatMessagesList.itemDecorationCount > 0) {
                    for (counter in rvChatMessagesList.itemDecorationCount - 1 downTo 0) {
                        rvChatMessagesList.removeItemDecorationAt(counter)
                    }
                }
                rvChatMessagesList.addItemDecoration(ChatItemDecoration(binding.rvChatMessagesList, chatItems))
            }

            btnChatScrollDown.setImageDrawable(
                ThemeAttrs
                    .tintDrawable(requireContext(),
                        R.drawable.ds_ic_24_chevron_down,
                        R.attr.ds_iconPrimary
                    )
            )

            // markMessagesRead also scrolls to position 0, so the list ends at the newest position
            // and the unread count is reset to 0.
            btnChatScrollDown.setOnClickListener {
                rvChatMessagesList.scrollToPosition(0)
                markMessagesRead()
            }

            // The send button starts disabled and hidden from accessibility until the loading
            // LiveData emits.
            btnChatSend.isEnabled = false
            btnChatSend.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            bindClickListener(
                {
                    viewModel.sendMessage(etChatInput.text.toString().trim())
                },
                btnChatSend,
            )

            etChatInput.addTextChangedListener(ChatInputWatcher(this@ChatFragment))
            tvChatSymbolCounter.isVisible = false

            // Runs only while the view is at least started. Visible positions are mapped to
            // message ids, and non-message rows are dropped by mapNotNull.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                rvChatMessagesList.scrollStates()
                    .mapNotNull {
                        (chatItems.items.getOrNull(it) as? ChatMessageItem)?.messageId
                    }.collectLatest {
                        viewModel.run {
                            // Raises the high-water mark, then counts unread messages from the
                            // larger of this id and the stored index. Example: stored 40 and
                            // visible 35 keep the mark at 40, and the count is computed from 40.
                            val currentMax = repository.getPageIndex(-1)
                            if (it > currentMax) {
                                repository.setPageIndex(it)
                            }
                            val newBag =
                                repository.loadPageCount(
                                    max(
                                        it,
                                        repository.getPageIndex(0)
                                    )
                                )
                            sendUnreadCount(newBag)
                        }
                    }
            }

            // Registered after the adapter is attached, and paired with the unregister call in
            // onDestroyView.
            chatItems.registerAdapterDataObserver(dataObserver)
        }

        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ds_ic_24_arrow_left)
            setNavigationIconTint(
                resolveColor(
                    R.attr.ds_iconPrimary,
                    requireContext()
                )
            )
            setNavigationContentDescription(R.string.ds_back)
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        with(viewModel) {
            // Both loads start on every view creation, after all observers are in place.
            loadMessages()
            loadPopularQuestions()
        }

        appInfoProvider.trackScreenShown()
    }

    /**
     * Every kind of adapter change, including range, move and state-restoration changes, runs the
     * same scroll check.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            scrollToBottomIfNeeded()
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int
        ) {
            scrollToBottomIfNeeded()
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int,
            payload: Any?
        ) {
            scrollToBottomIfNeeded()
        }

        override fun onItemRangeInserted(
            positionStart: Int,
            itemCount: Int
        ) {
            scrollToBottomIfNeeded()
        }

        override fun onItemRangeRemoved(
            positionStart: Int,
            itemCount: Int
        ) {
            scrollToBottomIfNeeded()
        }

        override fun onItemRangeMoved(
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            scrollToBottomIfNeeded()
        }

        override fun onStateRestorationPolicyChanged() {
            scrollToBottomIfNeeded()
        }
    }

    private fun scrollToBottomIfNeeded() {
        with(binding.rvChatMessagesList) {
            val screenHeight = this.resources.displayMetrics.heightPixels
            val quarterScreen = screenHeight / 4

            // The remaining scroll distance is range minus extent minus offset. Example: a 2000 px
            // display gives a 500 px threshold, and range 5000, extent 1800 and offset 2900 leave
            // 300, which counts as at the bottom.
            val isAtBottom =
                computeVerticalScrollRange() - computeVerticalScrollExtent() - computeVerticalScrollOffset() <
                        quarterScreen

            // A pending user message always triggers the jump. A pending bot message triggers it
            // only when the list is already near the end. Both flags are then reset so each
            // message triggers at most once.
            if ((viewModel.hasUserMessage.get() || (viewModel.hasBotMessage.get() && isAtBottom))) {
                viewModel.clearInput.value = true
                viewModel.hasUserMessage.set(false)
                viewModel.hasBotMessage.set(false)
            }
        }
    }
}
