package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code stories_fmt_story}.
 */
public final class StoriesFmtStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnTryFree;

  @NonNull
  public final View celebratingQuiz;

  @NonNull
  public final CheckBox dislikeCheckbox;

  @NonNull
  public final CheckBox fillCheckbox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialButton ivPurchaseButton;

  // The layout holds a inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final MaterialButton storyActionButton;

  // The layout holds a inv.design.components.editable.AmountTextInputField; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout storyText;

  // The layout holds a inv.design.components.editable.AmountTextInputField; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout storyTitle;

  @NonNull
  public final LinearLayout storyViewStory;

  private StoriesFmtStoryBinding(@NonNull LinearLayout rootView, @NonNull View btnTryFree, @NonNull View celebratingQuiz, @NonNull CheckBox dislikeCheckbox, @NonNull CheckBox fillCheckbox, @NonNull ImageView ivClose, @NonNull MaterialButton ivPurchaseButton, @NonNull LinearLayout progressView, @NonNull MaterialButton storyActionButton, @NonNull ConstraintLayout storyText, @NonNull ConstraintLayout storyTitle, @NonNull LinearLayout storyViewStory) {
    this.rootView = rootView;
    this.btnTryFree = btnTryFree;
    this.celebratingQuiz = celebratingQuiz;
    this.dislikeCheckbox = dislikeCheckbox;
    this.fillCheckbox = fillCheckbox;
    this.ivClose = ivClose;
    this.ivPurchaseButton = ivPurchaseButton;
    this.progressView = progressView;
    this.storyActionButton = storyActionButton;
    this.storyText = storyText;
    this.storyTitle = storyTitle;
    this.storyViewStory = storyViewStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesFmtStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoriesFmtStoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.btn_try_free;
      View btnTryFree = ViewBindings.findChildViewById(rootView, id);
      if (btnTryFree == null) {
        break missingId;
      }

      id = R.id.celebrating_quiz;
      View celebratingQuiz = ViewBindings.findChildViewById(rootView, id);
      if (celebratingQuiz == null) {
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

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.story_action_button;
      MaterialButton storyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (storyActionButton == null) {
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

      return new StoriesFmtStoryBinding((LinearLayout) rootView, btnTryFree, celebratingQuiz, dislikeCheckbox, fillCheckbox, ivClose, ivPurchaseButton, progressView, storyActionButton, storyText, storyTitle, storyViewStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
