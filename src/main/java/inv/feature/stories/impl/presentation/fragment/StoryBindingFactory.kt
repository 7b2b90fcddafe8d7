/*
 * Builds a StoriesFmtStoryBinding from an inflated story layout root. Each required child is
 * looked up by resource id and cast to its expected widget type. A lookup that yields null throws
 * a NullPointerException naming the missing resource, so a layout that lacks a required view fails
 * when the binding is built. The share image and the preview mask are checked for presence but not
 * kept. The root itself must be a ConstraintLayout.
 */
package inv.feature.stories.impl.presentation.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import bindings.ViewFinder

import com.airbnb.lottie.LottieAnimationView

import databinding.StoriesFmtStoryBinding

import inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer

import ru.melrano.investor.R

/**
 * Holds no state, so the single instance serves every call.
 */
internal object StoryBindingFactory : (View) -> StoriesFmtStoryBinding {

    /**
     * Lookups run in a fixed order, so when several views are missing only the first one in this
     * order is reported.
     */
    override fun invoke(view: View): StoriesFmtStoryBinding {
        // The cast to a nullable type passes null on to the elvis operator. A non-null view of
        // another class fails here with ClassCastException, not the NullPointerException below.
        val accessibilityNextButton =
            ViewFinder.findChild(view, R.id.accessibility_next_button) as ImageButton?
                ?: throw accessibilityNextButton(view)
        val accessibilityPreviousButton =
            ViewFinder.findChild(view, R.id.accessibility_previous_button) as ImageButton?
                ?: throw accessibilityPreviousButton(view)
        val dislike = ViewFinder.findChild(view, R.id.dislike) as CheckBox?
            ?: throw dislike(view)
        val like = ViewFinder.findChild(view, R.id.like) as CheckBox?
            ?: throw like(view)
        val quizAnimation = ViewFinder.findChild(view, R.id.quiz_animation) as LottieAnimationView?
            ?: throw quizAnimation(view)
        // Only checked for presence, not part of the binding
        ViewFinder.findChild(view, R.id.share) as ImageView?
            ?: throw share(view)
        val storyFlipper = ViewFinder.findChild(view, R.id.story_flipper) as ViewFlipper?
            ?: throw storyFlipper(view)
        val storyPreview = ViewFinder.findChild(view, R.id.story_preview) as AppCompatImageView?
            ?: throw storyPreview(view)
        val storyPreviewGroup = ViewFinder.findChild(view, R.id.story_preview_group) as Group?
            ?: throw storyPreviewGroup(view)
        val storyPreviewImage = ViewFinder.findChild(view, R.id.story_preview_image) as AppCompatImageView?
            ?: throw storyPreviewImage(view)
        // Only checked for presence, not part of the binding
        ViewFinder.findChild(view, R.id.story_preview_mask) as View?
            ?: throw storyPreviewMask(view)
        val storyProgress = ViewFinder.findChild(view, R.id.story_progress) as ProgressBar?
            ?: throw storyProgress(view)
        // The layout must declare this exact custom class or a subclass of it, or the cast throws.
        val storyProgressContainer =
            ViewFinder.findChild(view, R.id.story_progress_container) as StoryProgressContainer?
                ?: throw storyProgressContainer(view)
        val storyReload = ViewFinder.findChild(view, R.id.story_reload) as AppCompatImageView?
            ?: throw storyReload(view)
        // The root cast runs only after every lookup has succeeded, so a missing child is reported
        // before a wrong root type. Three arguments share the AppCompatImageView type, so swapping
        // them would still compile; the order must match the binding's parameters.
        return StoriesFmtStoryBinding(
            view as ConstraintLayout,
            accessibilityNextButton,
            accessibilityPreviousButton,
            dislike,
            like,
            quizAnimation,
            storyFlipper,
            storyPreview,
            storyPreviewGroup,
            storyPreviewImage,
            storyProgress,
            storyProgressContainer,
            storyReload
        )
    }

    /**
     * Each helper only builds the exception, and the elvis operator in invoke throws it.
     * getResourceName turns the id into its full resource name for the message. It throws
     * Resources.NotFoundException if the view's resources do not know the id.
     */
    private fun accessibilityNextButton(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.accessibility_next_button)}")
    }

    private fun accessibilityPreviousButton(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.accessibility_previous_button)}")
    }

    private fun dislike(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.dislike)}")
    }

    private fun like(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.like)}")
    }

    private fun quizAnimation(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.quiz_animation)}")
    }

    /**
     * Reached only from the share presence check; no binding field holds that view.
     */
    private fun share(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.share)}")
    }

    private fun storyFlipper(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_flipper)}")
    }

    private fun storyPreview(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_preview)}")
    }

    private fun storyPreviewGroup(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_preview_group)}")
    }

    private fun storyPreviewImage(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_preview_image)}")
    }

    /**
     * Reached only from the mask presence check; the mask view is not passed to the binding.
     */
    private fun storyPreviewMask(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_preview_mask)}")
    }

    private fun storyProgress(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_progress)}")
    }

    private fun storyProgressContainer(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_progress_container)}")
    }

    private fun storyReload(it: View): NullPointerException {
        return NullPointerException("Missing required view with ID: ${it.getResources().getResourceName(R.id.story_reload)}")
    }
}
