/*
 * Reacts to a load result of CMS story packs for a story fragment. On success it records every
 * loaded campaign and creative pair and picks the pack that matches the fragment's selected ids.
 * It then rebuilds the story flipper with one page view per story, each rendered by a component
 * callback resolved through InjectUnsafeLambda1 with parameters from InitStoryItemViewsRenderer2.
 * Finally it sets up the progress bars, accessibility buttons and focus, sends the pack's color
 * and image to the promo view model, and stores the converted pack and its ids in the view model.
 * A null result is ignored.
 */
package inv.feature.stories.impl.presentation.fragment

import app.accessibility4.StoryPageAccessibilityDelegate
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.z_2
import androidx.core.view.isVisible
import cmsstory.CmsStoryPack
import app.component.callback.ComponentCallback
import inv.feature.peldeza.api.domain.model.Ids
import inv.feature.sbercmsservice.api.presentation.utils.AccessibilityStateChangeObserver
import view.h0_2
import app.result2.LoadResult
import bradalin.BradaLinPageView

internal class InitPromoStory1(val fragment: StoryFragment) : (LoadResult<List<CmsStoryPack>>?) -> Unit {
   override operator fun invoke(res: LoadResult<List<CmsStoryPack>>?) {
      if (res == null) return
      val value = res.value
      if (res.isSuccess) {
         @Suppress("UNCHECKED_CAST")
         val packs = value as List<CmsStoryPack>
         if (!fragment.viewModel.isEmptyState()) {
            fragment.binding.loadingView.isVisible = false
            fragment.binding.errorView.isVisible = false
         }
         // Every pack's pair is recorded, even when no pack matches the selected ids and the
         // method returns below.
         val allLoaded = packs.map { it.campaignId to it.creativeId }
         fragment.viewModel.loadedPairs.addAll(allLoaded)

         // Ids are compared as Longs, and when selectedIds is null each comparison is against null
         // and fails, so no pack matches and nothing is rebuilt.
         val pack = packs.firstOrNull {
            it.campaignId == fragment.selectedIds?.campaignId?.toLong() &&
               it.creativeId == fragment.selectedIds?.creativeId?.toLong()
         }
         if (pack == null) return
         // Old pages are cleared first, so a repeated result rebuilds the flipper instead of
         // appending duplicate pages.
         fragment.binding.storyFlipper.removeAllViews()
         pack.stories.forEachIndexed { index, it ->
            val view = BradaLinPageView(fragment.requireContext())
            val rendererParams = InitStoryItemViewsRenderer2(fragment, view, pack, index)
            val rendererInjection = InjectUnsafeLambda1(fragment, rendererParams)
            view.componentRenderer = lazy(LazyThreadSafetyMode.NONE, rendererInjection).value as ComponentCallback
            view.componentRenderer.onComponent(it.rootComponent)
            fragment.binding.storyFlipper.addView(view)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
               view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
               z_2.f(view)
            } else {
               view.isFocusable = true
            }

            val size = pack.stories.size
            val onStopTimer = InitStoryItemViews21(fragment)
            val onResumeTimer = InitStoryItemViews22(fragment)
            // The delegate gets this page's position and the page count, for example index 1 and
            // size 3 for the second of three stories, along with the resume and stop timer
            // actions.
            h0_2.p(view, StoryPageAccessibilityDelegate(view, index, size, onResumeTimer, onStopTimer))
            view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
         }
         // There is one bar per story, sized by that story's duration, so three stories give three
         // bars in page order.
         fragment.binding.progressContainer.setBarMaxValues(pack.stories.map { it.duration })

         // Both buttons are enabled only when the accessibility manager exists and is enabled; a
         // null manager counts as disabled.
         StoryFragment.setupAccessibilityButton(
            button = fragment.binding.previousButton,
            onLongClick = InitAccessibilityViews1(fragment.viewModel),
            enabled = (fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
               ?.isEnabled == true,
         )
         StoryFragment.setupAccessibilityButton(
            button = fragment.binding.nextButton,
            onLongClick = InitAccessibilityViews2(fragment.viewModel),
            enabled = (fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
               ?.isEnabled == true,
         )

         fragment.viewModel.accessibilityEnabled = (fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
            ?.isEnabled == true
         fragment.lifecycle.a(AccessibilityStateChangeObserver(fragment.requireContext(), InitAccessibilityViews3(fragment)))
         // focus the current page only when this fragment is the one shown by the parent pager
         val parentFragment = fragment.parentFragment as? StoryPagerFragment
         // The parent pager tags its child fragments as f plus the position, so with current item
         // 2 this fragment must have the tag f2.
         if (parentFragment != null && fragment.tag == "f${parentFragment.binding.pager.currentItem}") {
            fragment.binding.storyFlipper.currentView?.performAccessibilityAction(
               AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
               null,
            )
         }
         val promoViewModel = fragment.promoViewModel
         if (promoViewModel.toggle.isEnabled()) {
            promoViewModel.enabledEvent.k(null)
         } else {
            promoViewModel.disabledEvent.k(null)
         }
         // A null enabled flag counts as off, so the color or image is then sent as null.
         promoViewModel.color.k(if (pack.colorEnabled == true) pack.color else null)
         promoViewModel.imageUrl.k(if (pack.imageEnabled == true) pack.imageUrl else null)

         fragment.viewModel.setStoryPack(fragment.converter.convert(pack))
         fragment.viewModel.setCurrentIds(Ids(pack.campaignId.toInt(), pack.creativeId.toInt(), false))
      }
      // The error view is shown only while the view model is not in its empty state and the
      // fragment is attached for promo.
      if (value is LoadResult.Failure) {
         if (!fragment.viewModel.isEmptyState() && fragment.isAttachedForPromo()) {
            fragment.binding.loadingView.isVisible = false
            fragment.binding.errorView.isVisible = true
         }
      }
   }
}
