/*
 * Builds the profile screen: a collapsing header with avatar, title, settings and edit controls
 * above one list that stacks six item sections in a fixed order. Each section is a
 * HeaderedItemList. Most sections are filled by a delegate attached in init, and the promo banner
 * delegate is attached only when the avatar settings allow it. The logout section gets its one
 * cell in onViewCreated. All sections are merged into one CellAdapter that is set on the
 * RecyclerView when the view is created, and then the toolbar menu, header clicks and avatar image
 * updates are wired up. On the first view creation only, the list is scrolled to the top, the
 * header is expanded, and an observer is registered that keeps the list at the top when items
 * arrive at its start.
 */
package inv.feature.profile.impl.presentation.fragment

import app.accessibility3.SelectedStateDelegate
import listeners2.ActionClickListener
import app.profile.analytics.ProfileAnalytics
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toFile
import androidx.recyclerview.widget.RecyclerView
import auth.flags.AuthSettings
import app.clicks2.ViewBindingDelegate
import app.cells.HeaderedItemList
import app.ui.kj0.ClickRouter
import com.google.android.material.card.MaterialCardView
import app.ui.binding6.ProfileFragmentNewBinding
import app.ui.binding6.ProfileToolbarBinding
import app.di.module.DiModule
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.cell.LogoutCell
import inv.feature.profile.impl.presentation.delegate.ProfileAccountDelegate
import inv.feature.profile.impl.presentation.delegate.ProfileFavoritesDelegate
import inv.feature.profile.impl.presentation.delegate.ProfilePromoBannerDelegate
import inv.feature.profile.impl.presentation.delegate.ProfileTutorialStatusDelegate
import inv.feature.profile.impl.presentation.delegate.PromotionGiftDelegate
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel
import inv.feature.profile.impl.presentation.viewmodel.ProfileViewModel
import inv.requkler.CellAdapter
import app.ui.binding6.ProfileAvatarBinding
import menu.ProfileMenuClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile2.ProfileAvatarSettings
import ru.melrano.investor.R
import inv.coreui.fragment.injectUnsafe
import profileui.ProfileTouchListener
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

/** Binds the root layout of the profile screen. */
private fun bindProfileFragmentNew(view: View): ProfileFragmentNewBinding {
    val rootView = view
    // The root must be a CoordinatorLayout; any other root type fails this cast with
    // ClassCastException.
    val root = rootView as CoordinatorLayout
    // id holds the ID of the view being looked up, so the exception names whichever required view
    // was missing; for example, a missing recycler leaves id as R.id.recycler.
    var id = R.id.header
    val header = ViewBindings.findChildViewById(rootView, R.id.header) as DesignCollapsingNavBarLayout?
    if (header != null) {
        id = R.id.recycler
        val recycler = ViewBindings.findChildViewById(rootView, R.id.recycler) as RecyclerView?
        if (recycler != null) {
            return ProfileFragmentNewBinding(root, recycler, header)
        }
    }
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}

/** Binds the toolbar content shown inside the collapsing header. */
private fun bindProfileToolbar(view: View): ProfileToolbarBinding {
    val rootView = view
    // Same id tracking as the root binder: each lookup first sets id, so the final exception
    // reports the view that failed.
    var id = R.id.avatarLayout
    val avatarLayout = ViewBindings.findChildViewById(rootView, R.id.avatarLayout) as View?
    if (avatarLayout != null) {
        // The avatar container is cast to MaterialCardView and passed as both card arguments of
        // ProfileAvatarBinding; the avatar image below is searched inside this container, not the
        // toolbar root.
        val cardView = avatarLayout as MaterialCardView
        val avatarImage = ViewBindings.findChildViewById(avatarLayout, R.id.avatar_image) as ImageView?
        if (avatarImage != null) {
            val avatarLayoutBinding = ProfileAvatarBinding(cardView, cardView, avatarImage)
            id = R.id.btn_avatar_edit
            val avatarEdit = ViewBindings.findChildViewById(rootView, R.id.btn_avatar_edit) as Button?
            if (avatarEdit != null) {
                id = R.id.header
                val header = ViewBindings.findChildViewById(rootView, R.id.header) as TextView?
                if (header != null) {
                    id = R.id.settings
                    val settings = ViewBindings.findChildViewById(rootView, R.id.settings) as ImageView?
                    if (settings != null) {
                        return ProfileToolbarBinding(rootView as LinearLayout, avatarLayoutBinding, avatarEdit, header, settings)
                    }
                }
            }
        } else {
            // A missing avatar image is reported here with its own ID, because id still refers to
            // the avatar container at this point.
            throw NullPointerException(
                "Missing required view with ID: " + avatarLayout.resources.getResourceName(R.id.avatar_image)
            )
        }
    }
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}

class ProfileFragmentNew : BaseScopeFragment(R.layout.profile_fragment_new) {

    override val dependencies: List<DiModule> = listOf(ProfileFeatureImpl.INSTANCE)

    val viewModel by viewModel<ProfileViewModel>()
    @JvmField
    internal val tracker: Lazy<ProfileAnalytics> = injectUnsafe()

    private val binding by ViewBindingDelegate(::bindProfileFragmentNew)
    /**
     * Header content is bound through the root binding's header via bindContent, not from the view
     * the delegate receives, so it needs the root binding to be available.
     */
    private val headerBinding by ViewBindingDelegate { _: View ->
        requireBinding().header.bindContent(::bindProfileToolbar)
    }

    private val avatarSettings: Lazy<ProfileAvatarSettings> = injectUnsafe()
    @JvmField
    internal val navigator: Lazy<AuthSettings> = injectUnsafe()

    private val promoBannerList = HeaderedItemList().apply { refreshVisibility() }
    private val promoBannerDelegate = ProfilePromoBannerDelegate(this, promoBannerList)
    private val promotionGiftList = HeaderedItemList()
    private val promotionGiftDelegate = PromotionGiftDelegate(this, promotionGiftList)
    private val favoritesList = HeaderedItemList()
    private val favoritesDelegate = ProfileFavoritesDelegate(this, favoritesList)
    private val accountList = HeaderedItemList()
    private val accountDelegate = ProfileAccountDelegate(this, accountList)

    private val logoutAdapter = HeaderedItemList()

    private val tutorialStatusList = HeaderedItemList()
    private val tutorialStatusDelegate = ProfileTutorialStatusDelegate(this, tutorialStatusList)

    private val avatarViewModel by injectUnsafe<AvatarViewModel>()

    /**
     * Fragment fields outlive view recreation on the same instance, so this flag makes the setup
     * at the end of onViewCreated run once per fragment instance.
     */
    private var firstLaunch: Boolean = true

    // Keeps the list at the top when items are inserted at its start.
    @JvmField
    internal val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        // positionStart is relative to the merged adapter: an insert at 0 (for example, items
        // added while every section above is empty) scrolls to position 0, while an insert at 5
        // leaves the scroll position alone.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                requireBinding().recycler.scrollToPosition(0)
            }
        }
    }

    fun requireBinding(): ProfileFragmentNewBinding = binding

    /**
     * This order is the top-to-bottom order of the sections in the list. It must be declared
     * before concatAdapter, because property initializers run in declaration order and addSections
     * would otherwise receive null.
     */
    private val sections = listOf(
        promoBannerList,
        promotionGiftList,
        tutorialStatusList,
        favoritesList,
        accountList,
        logoutAdapter
    )

    @JvmField
    internal val concatAdapter: CellAdapter = CellAdapter().apply {
        addSections(this@ProfileFragmentNew.sections)
    }

    /**
     * Runs after every property initializer above, so all lists and delegates exist; reading
     * avatarSettings.value forces that lazy injection while the fragment is being constructed.
     */
    init {
        // The promo banner section is only attached when enabled in the settings.
        if (avatarSettings.value.isBannerEnabled()) {
            attachDelegates(promoBannerDelegate)
        }
        attachDelegates(promotionGiftDelegate, tutorialStatusDelegate, favoritesDelegate, accountDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding()) {
            recycler.setDetachableAdapter(concatAdapter)
            header.toolbar.apply {
                inflateMenu(R.menu.profile_settings_menu)
                setOnMenuItemClickListener(ProfileMenuClickListener(this@ProfileFragmentNew, 2))
            }
        }

        with(headerBinding) {
            ViewCompat.setAccessibilityDelegate(
                header,
                SelectedStateDelegate()
            )
            settings.setOnClickListener(ClickRouter(this@ProfileFragmentNew, 3))
            editButton.setOnClickListener(ActionClickListener(this@ProfileFragmentNew, 25))
        }

        logoutAdapter.apply {
            // The logout section holds a single LogoutCell, and its clicks go to
            // LogoutCellClickListener bound to this fragment.
            insert(LogoutCell(), true)
            listener = LogoutCellClickListener(this@ProfileFragmentNew)
        }

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and the
        // header binding is not touched afterwards.
        avatarViewModel.avatarUriLiveData.observe(viewLifecycleOwner) { uri ->
            with(headerBinding.avatarLayout) {
                when (uri) {
                    // No avatar: show the bundled drawable at its own size, center-cropped.
                    null -> {
                        descView.scaleType = ImageView.ScaleType.CENTER_CROP
                        descView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        descView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        descView.setImageResource(R.drawable.avatar)
                    }

                    else -> {
                        // toFile accepts only file-scheme URIs and throws otherwise; if the file
                        // does not exist, the current image and layout stay as they were.
                        val file = uri.toFile()
                        if (file.exists()) {
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            descView.setImageBitmap(bitmap)
                            // The decoded image fills the card with FIT_CENTER scaling; width and
                            // height are changed on the existing layout params object.
                            descView.scaleType = ImageView.ScaleType.FIT_CENTER
                            descView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            descView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }
        }

        // Reports a screen show each time the view is created, not only on the first launch.
        tracker.value.trackShow()

        if (firstLaunch) {
            firstLaunch = false
            // Reset the list to its top and expand the header so the screen opens fully expanded.
            requireBinding().recycler.scrollToPosition(0)
            requireBinding().header.setExpanded(true, true)
            // Any exception from registering the observer or setting the touch listener is caught
            // and dropped, and the rest of the setup stays in place; registering only here keeps
            // the observer from being added again on later view creations.
            runCatching {
                concatAdapter.registerAdapterDataObserver(adapterObserver)
                requireBinding().recycler.setOnTouchListener(ProfileTouchListener(this@ProfileFragmentNew))
            }
        }
    }
}
