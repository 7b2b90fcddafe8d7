/*
 * Builds the help screen's cell list and keeps it up to date. A delegate bound to a fragment puts
 * nine header/item sections into one cell adapter in a fixed order and fills the static cells when
 * the view is created. After that, flows from a view model resolved through Koin in the delegate's
 * scope replace the chat, banner, map and app-info cells. onCreate starts chat message collection
 * and, under two flags, loads notification info. onDestroy asks the view model to check unread
 * messages again. Two flags decide whether the banner comes with chat notifications (CMS) or from
 * a separate notification flow.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.help.impl.presentation.delegate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import help.flags.HelpFeatureFlags
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.design.utils.AutoHeightImageSpan
import inv.feature.help.impl.presentation.cell.AppInfoCell
import inv.feature.help.impl.presentation.cell.BannerCell
import inv.feature.help.impl.presentation.cell.MapCell
import inv.feature.help.impl.presentation.cell.SectionHeaderCell
import inv.feature.help.impl.presentation.cell.StorySectionCell
import inv.feature.help.impl.presentation.cell.TextCell
import inv.feature.help.impl.presentation.model.NotificationVO
import inv.feature.help.impl.presentation.navigation.HelpAppAboutScreen
import inv.feature.help.impl.presentation.navigation.HelpBannerDialogScreen
import inv.feature.help.impl.presentation.navigation.HelpSupportDialogScreen
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateInfoScreen
import inv.requkler.CellAdapter
import app.model.HelpChatNotification
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.common.ThemeAttrs
import ru.melrano.investor.R
import app.cells.HeaderedItemList
import app.snackbar.Snackbar as AppSnackbar
import unnamed.CommonUtils2
import app.currency3.UiHelpers
import help.analytics.HelpAnalytics

/**
 * Переменные требуют рефакторинга и избавления от !!
 */
internal class HelpContentDelegate<F : BaseScopeFragment>(
    fragment: F,
    private val adapter: CellAdapter,
    private val storiesAdapter: CellAdapter
) : FragmentDelegate<F>(fragment) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lazies are resolved from the delegate's
     * scope on first access and must only be touched from one thread.
     */
    private val analytics: HelpAnalytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpAnalytics>() }
    private val featureFlags: HelpFeatureFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFeatureFlags>() }

    // Resolved from the fragment's view model store within this delegate's scope
    val viewModel: HelpContentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            HelpContentViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * Lives on the delegate rather than the view, so the stories list position survives view
     * recreation. It is handed to each new StorySectionCell and updated through that cell's
     * callback.
     */
    private var storiesListState: Parcelable? = null

    //TODO разбить все секции на заголовок и контент!
    val storySection = HeaderedItemList().apply { refreshVisibility() } //контент и заголовка и списка сделать в виде одной ячейки
    /**
     * Sections are created once per delegate, so the same instances are reused and refilled every
     * time onViewCreated runs.
     */
    val infoSection = HeaderedItemList().apply { refreshVisibility() }
    val contactsHeaderSection = HeaderedItemList().apply { refreshVisibility() }
    val chatSection = HeaderedItemList().apply { refreshVisibility() }
    val contactsSection = HeaderedItemList().apply { refreshVisibility() }
    val bannerSection = HeaderedItemList().apply { refreshVisibility() }
    val officesSection = HeaderedItemList().apply { refreshVisibility() }
    val mapSection = HeaderedItemList().apply { refreshVisibility() }
    val appInfoSection = HeaderedItemList().apply { refreshVisibility() }

    /**
     * The condition matches the one that subscribes to notificationFlow in onViewCreated. In CMS
     * mode nothing is loaded here, because the notification arrives inside chat notifications
     * instead.
     */
    override fun onCreate() {
        with(viewModel) {
            startCollectingChatMessage()
            if (featureFlags.isHelpNotification() && !featureFlags.isNotificationCms()) {
                viewModel.loadNotificationInfo()
            }
        }
    }

    override fun onDestroy() {
        viewModel.forceCheckUnreadMessage()
    }

    /**
     * Sections are refilled and the adapter is given its full section list on each view creation.
     * The flow subscriptions below are tied to this view's lifecycle.
     */
    override fun onViewCreated(view: View) {
        val isRedesign = featureFlags.isReDesignHelp()
        if (isRedesign) {
            val contactsHeaderCell = SectionHeaderCell(fragment.getString(R.string.help_contacts_section_header))
            contactsHeaderSection.replaceItems(listOf(contactsHeaderCell))
        }
        // Placeholder chat cell with no unread badge and no notification, shown until
        // chatNotificationFlow emits.
        val chatCell = buildChatCell(HelpChatNotification(hasUnreadMessage = false, null))
        chatSection.insert(chatCell, true)

        val callCell = TextCell(
            fragment.getString(R.string.help_support_call),
            R.drawable.ds_ic_36_handset,
            false
        ) {
            CommonUtils2.showDialog(
                CommonUtils2.findConveyRouterInParents(fragment),
                HelpSupportDialogScreen
            )
        }
        contactsSection.insert(callCell, true)

        // The cell is given the previously saved list state to restore and reports new state back
        // into storiesListState.
        val storiesCell = StorySectionCell(
            fragment.viewLifecycleOwner,
            adapter = storiesAdapter,
            storiesListState
        ) {
            storiesListState = it
        }
        storySection.insert(storiesCell, true)

        //TODO заголовки секций так же в виде выделяем, а то тут как в трюмо
        adapter.replaceSections(
            listOf(
                storySection,
                infoSection,
                contactsHeaderSection,
                chatSection,
                contactsSection,
                bannerSection,
                officesSection,
                mapSection,
                appInfoSection
            )
        )

        // A URL made only of whitespace counts as absent: "  " takes the else branch and clears
        // both the offices and map sections. With the redesign flag on, a non-blank URL puts an
        // offices header into officesSection and the map cell into mapSection.
        viewModel.mapsUrlFlow
            .onEach { mapsUrl ->
                val showMap = mapsUrl.isNotEmpty() && mapsUrl.isNotBlank()
                with(officesSection) {
                    if (showMap) {
                        if (featureFlags.isReDesignHelp()) {
                            insert(SectionHeaderCell(fragment.getString(R.string.help_offices_section_header)), true)
                        }
                        with(mapSection) {
                            insert(
                                MapCell {
                                    analytics.onMapClick()
                                    fragment.openInBrowserFromFragment(mapsUrl)
                                },
                                true
                            )
                        }
                    } else {
                        clear()
                        with(mapSection) { clear() }
                    }
                }
                // Refreshes the last adapter position after the sections have changed.
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }
            .launchIn(fragment.viewLifecycleScope)

        // Each emitted update result rebuilds the app-info cell with the current app name. Its
        // three actions open the about screen, show the update dialog as a manual update, and copy
        // version details. The last argument is true when the rate-and-share flag is off.
        viewModel.appUpdateResultFlow
            .onEach { updateResult ->
                val appInfoCell = AppInfoCell(
                    appVersion = viewModel.appInfo.name,
                    updateResult,
                    {
                        CommonUtils2.navigateForward(
                            CommonUtils2.findConveyRouterInParents(fragment),
                            HelpAppAboutScreen
                        )
                    },
                    {
                        CommonUtils2.showDialog(
                            CommonUtils2.findConveyRouterInParents(fragment),
                            InAppUpdateInfoScreen(
                                manualUpdate = true
                            )
                        )
                    },
                    {
                        analytics.onCopyVersionClick()

                        val ctx = fragment.requireContext()

                        val packageManager = ctx.packageManager
                        val packageName = ctx.packageName
                        // Flags 0 ask only for basic package info; only versionName is read from
                        // it.
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)

                        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The copied text is filled from the version name, the OS release prefixed
                        // with "Android", and the device manufacturer and model, for example
                        // "Android 12" and a manufacturer followed by a model.
                        val clip = ClipData.newPlainText(
                            "ExampleApp",
                            ctx.getString(
                                R.string.help_app_version_description,
                                packageInfo.versionName,
                                "Android ${Build.VERSION.RELEASE.orEmpty()}",
                                "${Build.MANUFACTURER} ${Build.MODEL}"
                            )
                        )
                        clipboard.setPrimaryClip(clip)
                        // S_V2 is API 32. From API 33 the system shows its own confirmation when
                        // content is copied, so the app's snackbar is shown only on older
                        // versions.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            AppSnackbar.make(
                                9,
                                fragment.requireView(),
                                fragment.getString(R.string.help_copy_message)
                            ).apply {
                                duration = -1
                            }.show()
                        }
                    },
                    !featureFlags.isRateAndShare()
                )
                appInfoSection.insert(appInfoCell, true)
            }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)

        // Every emission replaces the chat cell, so the badge follows the unread state. In CMS
        // mode the same emission also drives the banner, and a null notification clears it.
        viewModel.chatNotificationFlow
            .onEach { notificationInfo ->
                chatSection.insert(buildChatCell(notificationInfo), true)

                if (featureFlags.isNotificationCms()) {
                    updateBannerSection(notificationInfo.notification)
                }
            }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)

        // Same flag condition as in onCreate, so this flow is collected only when notification
        // info was requested there.
        if (!featureFlags.isNotificationCms() && featureFlags.isHelpNotification()) {
            viewModel.notificationFlow
                .onEach { notificationInfo ->
                    updateBannerSection(notificationInfo)
                }
                .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * When there are unread messages, a space is appended after the label and an image span covers
     * just that space. For example, a four-character label becomes five characters long and the
     * span covers positions 4 to 5. SpannedString makes an immutable copy for the cell.
     */
    private fun buildChatCell(notificationInfo: HelpChatNotification): TextCell {
        val text = SpannableStringBuilder()
        text.append(fragment.getString(R.string.help_support_chat))
        if (notificationInfo.hasUnreadMessage) {
            val ctx = fragment.requireActivity()
            val icon = androidx.core.content.ContextCompat.getDrawable(
                ctx,
                R.drawable.help_ic_message_badge
            )!!
            // Gives the badge drawable an explicit size from dimension resources before it is used
            // in the span. The tint comes from a theme attribute resolved against the activity.
            icon.setBounds(
                0,
                0,
                ctx.resources.getDimensionPixelSize(R.dimen.help_unread_message_badge_width),
                ctx.resources.getDimensionPixelSize(R.dimen.help_unread_message_badge_height)
            )
            icon.setTint(ThemeAttrs.resolveColor(R.attr.ds_badgeNew, ctx))
            text.append(" ")
            text.setSpan(
                AutoHeightImageSpan(
                    icon,
                    AutoHeightImageSpan.AutoHeightType.ON_LINE_HEIGHT
                ),
                text.length - 1,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return TextCell(
            text = SpannedString(text),
            iconRes = R.drawable.ds_ic_36_rectangle_speech_bubble_on_speech_bubble,
            true
        ) {
            // With the CMS flag on, a notification that shows an open-chat or close button opens
            // the banner dialog instead of the chat. For example, openChatButtonVisible null and
            // closeButtonVisible true leads to the dialog. If both are false or null, the chat
            // opens directly.
            analytics.onChatClick()
            val notification = notificationInfo.notification
            val hasAction = notification?.openChatButtonVisible == true
            val hasClose = notification?.closeButtonVisible == true
            val hasBottomButton = hasAction || hasClose
            if (featureFlags.isNotificationCms() && notification != null && hasBottomButton) {
                CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(fragment),
                    HelpBannerDialogScreen(
                        true,
                        notification
                    )
                )
            } else {
                UiHelpers.openChat(fragment)
            }
        }
    }

    /**
     * A null notification empties the banner section. Otherwise the banner is replaced with the
     * notification's header and text plus a "more details" label, and tapping it opens the banner
     * dialog with false as its first argument.
     */
    private fun updateBannerSection(notification: NotificationVO?) {
        with(bannerSection) {
            if (notification == null) {
                clear()
                return
            }

            val readMore = fragment.getString(R.string.more_details)
            val banner = BannerCell(
                titleText = notification.header,
                notification.text,
                readMore
            ) {
                CommonUtils2.showDialog(
                    CommonUtils2.findConveyRouterInParents(fragment),
                    HelpBannerDialogScreen(
                        false,
                        notification
                    )
                )
            }
            insert(banner, true)
            adapter.notifyItemChanged(adapter.itemCount - 1)
            // Reported on every banner insert, so repeated emissions of the same notification each
            // count as a show.
            analytics.onNotifyShown()
        }
    }
}
