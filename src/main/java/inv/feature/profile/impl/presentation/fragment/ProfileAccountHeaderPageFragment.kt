/*
 * Shows one account header card inside a pager-like page: the account item is read from the
 * fragment arguments, the card views are looked up by hand, and onViewCreated fills them according
 * to the item's subtype. Both accountItem and binding are resolved lazily on their first use in
 * onViewCreated, so the "arg_header_page" argument must be set before the view is created. Open
 * accounts get name, balance, a themed status and an editable-name button; the closed-accounts
 * entry gets a fixed title, a count and no status or rename button.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.l_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.clicks2.ViewBindingDelegate
import theme.getThemeColor
import com.google.android.material.card.MaterialCardView
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.text.TEXT_ATTRS_MAP
import app.ui.binding6.ProfileAccountHeaderPageFragmentBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class ProfileAccountHeaderPageFragment : BaseScopeFragment(R.layout.profile_account_header_page_fragment), DependencyProvider {
    /**
     * Exposes the profile feature component so this fragment's scope can resolve dependencies from
     * it.
     */
    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    /**
     * Unsynchronized lazy is enough because it is only read from lifecycle callbacks on the main
     * thread; a missing or null argument throws on first access instead of returning null.
     */
    private val accountItem: ProfileAccountItem by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<ProfileAccountItem>("arg_header_page")
            ?: throw IllegalStateException("Необходимо передать данные элемента счета в аргументы")
    }

    // Binds the card views and reports the first required view that is missing.
    private val binding by ViewBindingDelegate bind@{ view: View ->
        var missingId = R.id.account_card_status
        // Before each lookup, missingId is moved to the view about to be checked, so the final
        // throw always names the first view that was absent.
        val statusAccount = ViewBindings.findChildViewById(view, R.id.account_card_status) as TextView?
        if (statusAccount != null) {
            missingId = R.id.account_card_status_description
            val subtitleAccount = ViewBindings.findChildViewById(view, R.id.account_card_status_description) as TextView?
            if (subtitleAccount != null) {
                missingId = R.id.account_card_subtitle
                val balanceAccount = ViewBindings.findChildViewById(view, R.id.account_card_subtitle) as TextView?
                if (balanceAccount != null) {
                    missingId = R.id.account_card_title
                    val titleAccount = ViewBindings.findChildViewById(view, R.id.account_card_title) as TextView?
                    if (titleAccount != null) {
                        missingId = R.id.image_rename_account
                        val renameAccountImage = ViewBindings.findChildViewById(view, R.id.image_rename_account) as ImageButton?
                        if (renameAccountImage != null) {
                            missingId = R.id.item_layout
                            // item_layout must exist but is not passed into the binding; it only
                            // gates creation.
                            if (ViewBindings.findChildViewById(view, R.id.item_layout) as ConstraintLayout? != null) {
                                return@bind ProfileAccountHeaderPageFragmentBinding(
                                    view as MaterialCardView,
                                    statusAccount,
                                    subtitleAccount,
                                    balanceAccount,
                                    titleAccount,
                                    renameAccountImage
                                )
                            }
                        }
                    }
                }
            }
        }
        // Example: if account_card_status is found but account_card_status_description is not,
        // missingId is still the description id, and that resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The explicit casts below are needed because a delegated property cannot be smart-cast by
        // this type check.
        when (accountItem) {
            is ProfileAccountItem.ProfileOpenAccountItem -> {
                with(binding) {
                    (accountItem as ProfileAccountItem.ProfileOpenAccountItem).apply {
                        titleAccount.text = name
                        balanceAccount.text = balance
                        balanceAccount.post(l_2(this@with, 17))
                        statusAccount.isVisible = true
                        statusAccount.text = statusValue
                        // statusStyle is mapped to a theme attribute through TEXT_ATTRS_MAP;
                        // unknown styles fall back to ds_textSecondary before the color is
                        // resolved from the current theme.
                        statusAccount.setTextColor(
                            getThemeColor(
                                TEXT_ATTRS_MAP.getOrDefault(statusStyle, R.attr.ds_textSecondary),
                                requireContext()
                            )
                        )
                        subtitleAccount.text = statusDescription
                        // The rename button appears only when the item allows editing the name.
                        renameAccountImage.isVisible = isNameEditable
                    }
                }
            }

            is ProfileAccountItem.ProfileClosedAccountsItems -> {
                with(binding) {
                    (accountItem as ProfileAccountItem.ProfileClosedAccountsItems).apply {
                        titleAccount.text = "Закрытые"
                        // The balance slot is reused to show the number of closed accounts.
                        balanceAccount.text = accountsCount
                        statusAccount.isVisible = false
                        subtitleAccount.text = statusDescription
                        renameAccountImage.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Empty companion object.
     */
    companion object
}
