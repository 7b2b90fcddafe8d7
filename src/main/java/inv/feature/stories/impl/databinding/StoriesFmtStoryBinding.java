/*
 * Binds the story screen layout, whose root is a ConstraintLayout. inflate builds the view tree
 * and hands its root to bind, which searches for twenty-five descendants in alphabetical field
 * order and throws on the first one not found. The resulting object gives callers direct, non-null
 * access to the navigation and close controls, the like, dislike and fill checkboxes, the purchase
 * and action buttons, two Lottie animations, the preview images and the progress views.
 * progressView and storyProgressContainer are different views, found by the ids progress_view and
 * story_progress_container, and they are declared with different types.
 */
package inv.feature.stories.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code stories_fmt_story}.
 */
public final class StoriesFmtStoryBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to it; a layout with another root type
   * throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accessibilityNextButton;

  @NonNull
  public final ImageButton accessibilityPreviousButton;

  /**
   * Declared as plain View, so the layout may use any view class for btn_try_free.
   */
  @NonNull
  public final View btnTryFree;

  /**
   * celebratingQuiz and quizAnimation are separate Lottie views, found by different ids.
   */
  @NonNull
  public final LottieAnimationView celebratingQuiz;

  /**
   * dislike and dislikeCheckbox are distinct CheckBoxes found by the ids dislike and
   * dislike_checkbox, and each keeps its own checked state.
   */
  @NonNull
  public final CheckBox dislike;

  @NonNull
  public final CheckBox dislikeCheckbox;

  @NonNull
  public final CheckBox fillCheckbox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton ivPurchaseButton;

  /**
   * like is a CheckBox here, while the story document binding holds its like as a SwitchMaterial.
   */
  @NonNull
  public final CheckBox like;

  // The layout holds a inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer; typed here by the supertype that the build compiles.
  @NonNull
  public final StoryProgressContainer progressView;

  @NonNull
  public final LottieAnimationView quizAnimation;

  @NonNull
  public final ImageView share;

  @NonNull
  public final MaterialButton storyActionButton;

  @NonNull
  public final ViewFlipper storyFlipper;

  @NonNull
  public final AppCompatImageView storyPreview;

  /**
   * A ConstraintLayout Group, which applies the visibility and elevation set on it to the views it
   * references; it is not a container and has no children of its own.
   */
  @NonNull
  public final Group storyPreviewGroup;

  @NonNull
  public final AppCompatImageView storyPreviewImage;

  /**
   * storyPreviewMask is a plain View, while storyPreview and storyPreviewImage are two separate
   * AppCompatImageViews.
   */
  @NonNull
  public final View storyPreviewMask;

  /**
   * A ProgressBar, separate from both progressView and storyProgressContainer.
   */
  @NonNull
  public final ProgressBar storyProgress;

  // The layout holds a inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout storyProgressContainer;

  @NonNull
  public final AppCompatImageView storyReload;

  /**
   * storyText and storyTitle are ConstraintLayouts, so they group child views rather than holding
   * text themselves.
   */
  @NonNull
  public final ConstraintLayout storyText;

  @NonNull
  public final ConstraintLayout storyTitle;

  @NonNull
  public final LinearLayout storyViewStory;

  /**
   * Private, so instances come only from bind, which has checked that every argument is non-null.
   */
  private StoriesFmtStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton accessibilityNextButton, @NonNull ImageButton accessibilityPreviousButton, @NonNull View btnTryFree, @NonNull LottieAnimationView celebratingQuiz, @NonNull CheckBox dislike, @NonNull CheckBox dislikeCheckbox, @NonNull CheckBox fillCheckbox, @NonNull ImageView ivClose, @NonNull MaterialButton ivPurchaseButton, @NonNull CheckBox like, @NonNull StoryProgressContainer progressView, @NonNull LottieAnimationView quizAnimation, @NonNull ImageView share, @NonNull MaterialButton storyActionButton, @NonNull ViewFlipper storyFlipper, @NonNull AppCompatImageView storyPreview, @NonNull Group storyPreviewGroup, @NonNull AppCompatImageView storyPreviewImage, @NonNull View storyPreviewMask, @NonNull ProgressBar storyProgress, @NonNull LinearLayout storyProgressContainer, @NonNull AppCompatImageView storyReload, @NonNull ConstraintLayout storyText, @NonNull ConstraintLayout storyTitle, @NonNull LinearLayout storyViewStory) {
    this.rootView = rootView;
    this.accessibilityNextButton = accessibilityNextButton;
    this.accessibilityPreviousButton = accessibilityPreviousButton;
    this.btnTryFree = btnTryFree;
    this.celebratingQuiz = celebratingQuiz;
    this.dislike = dislike;
    this.dislikeCheckbox = dislikeCheckbox;
    this.fillCheckbox = fillCheckbox;
    this.ivClose = ivClose;
    this.ivPurchaseButton = ivPurchaseButton;
    this.like = like;
    this.progressView = progressView;
    this.quizAnimation = quizAnimation;
    this.share = share;
    this.storyActionButton = storyActionButton;
    this.storyFlipper = storyFlipper;
    this.storyPreview = storyPreview;
    this.storyPreviewGroup = storyPreviewGroup;
    this.storyPreviewImage = storyPreviewImage;
    this.storyPreviewMask = storyPreviewMask;
    this.storyProgress = storyProgress;
    this.storyProgressContainer = storyProgressContainer;
    this.storyReload = storyReload;
    this.storyText = storyText;
    this.storyTitle = storyTitle;
    this.storyViewStory = storyViewStory;
  }

  /**
   * Returns the inflated or bound root view itself, not any of its children, as ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesFmtStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesFmtStoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; addView below attaches it
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.stories_fmt_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoriesFmtStoryBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups follow field order, from accessibility_next_button to story_view_story, and id is
    // assigned before each search. The message therefore names the first missing view even when
    // several are absent.
    missingId: {
      id = R.id.accessibility_next_button;
      ImageButton accessibilityNextButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityNextButton == null) {
        break missingId;
      }

      id = R.id.accessibility_previous_button;
      ImageButton accessibilityPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityPreviousButton == null) {
        break missingId;
      }

      id = R.id.btn_try_free;
      View btnTryFree = ViewBindings.findChildViewById(rootView, id);
      if (btnTryFree == null) {
        break missingId;
      }

      id = R.id.celebrating_quiz;
      LottieAnimationView celebratingQuiz = ViewBindings.findChildViewById(rootView, id);
      if (celebratingQuiz == null) {
        break missingId;
      }

      id = R.id.dislike;
      CheckBox dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.dislike_checkbox;
      CheckBox dislikeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCheckbox == null) {
        break missingId;
      }

      id = R.id.fill_checkbox;
      CheckBox fillCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fillCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_purchase_button;
      MaterialButton ivPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseButton == null) {
        break missingId;
      }

      id = R.id.like;
      CheckBox like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to StoryProgressContainer on assignment, so a
      // view of another class with this id throws ClassCastException rather than breaking out.
      id = R.id.progress_view;
      StoryProgressContainer progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.quiz_animation;
      LottieAnimationView quizAnimation = ViewBindings.findChildViewById(rootView, id);
      if (quizAnimation == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.story_action_button;
      MaterialButton storyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (storyActionButton == null) {
        break missingId;
      }

      id = R.id.story_flipper;
      ViewFlipper storyFlipper = ViewBindings.findChildViewById(rootView, id);
      if (storyFlipper == null) {
        break missingId;
      }

      id = R.id.story_preview;
      AppCompatImageView storyPreview = ViewBindings.findChildViewById(rootView, id);
      if (storyPreview == null) {
        break missingId;
      }

      id = R.id.story_preview_group;
      Group storyPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (storyPreviewGroup == null) {
        break missingId;
      }

      id = R.id.story_preview_image;
      AppCompatImageView storyPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (storyPreviewImage == null) {
        break missingId;
      }

      id = R.id.story_preview_mask;
      View storyPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (storyPreviewMask == null) {
        break missingId;
      }

      id = R.id.story_progress;
      ProgressBar storyProgress = ViewBindings.findChildViewById(rootView, id);
      if (storyProgress == null) {
        break missingId;
      }

      // Assigned as a LinearLayout, so the view with this id must be a LinearLayout or a subclass
      // of one.
      id = R.id.story_progress_container;
      LinearLayout storyProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyProgressContainer == null) {
        break missingId;
      }

      id = R.id.story_reload;
      AppCompatImageView storyReload = ViewBindings.findChildViewById(rootView, id);
      if (storyReload == null) {
        break missingId;
      }

      id = R.id.story_text;
      ConstraintLayout storyText = ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      id = R.id.story_title;
      ConstraintLayout storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.story_view_story;
      LinearLayout storyViewStory = ViewBindings.findChildViewById(rootView, id);
      if (storyViewStory == null) {
        break missingId;
      }

      // Reached only when all twenty-five views exist; the ConstraintLayout cast of rootView
      // happens here, after the lookups.
      return new StoriesFmtStoryBinding((ConstraintLayout) rootView, accessibilityNextButton, accessibilityPreviousButton, btnTryFree, celebratingQuiz, dislike, dislikeCheckbox, fillCheckbox, ivClose, ivPurchaseButton, like, progressView, quizAnimation, share, storyActionButton, storyFlipper, storyPreview, storyPreviewGroup, storyPreviewImage, storyPreviewMask, storyProgress, storyProgressContainer, storyReload, storyText, storyTitle, storyViewStory);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
