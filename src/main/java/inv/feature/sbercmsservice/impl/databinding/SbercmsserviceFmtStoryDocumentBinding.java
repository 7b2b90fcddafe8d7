/*
 * Binds the story document layout. inflate builds the view tree and passes its root to bind, which
 * looks up nine descendants in a fixed order and fails on the first one absent. The result holds
 * the two accessibility navigation buttons, the like and dislike switches, the exit and share
 * views, the flipper and the progress container, each as a non-null public field. The root must be
 * a LinearLayout, because bind casts it to one.
 */
package inv.feature.sbercmsservice.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code sbercmsservice_fmt_story_document}.
 */
public final class SbercmsserviceFmtStoryDocumentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton accessibilityNextButton;

  @NonNull
  public final ImageButton accessibilityPreviousButton;

  @NonNull
  public final LinearLayout bradaLinLayout;

  /**
   * dislike and like are switches, so each keeps a checked state of its own.
   */
  @NonNull
  public final SwitchMaterial dislike;

  /**
   * exit and share are held as plain View, so any view class with those ids binds, and code that
   * needs more must cast.
   */
  @NonNull
  public final View exit;

  @NonNull
  public final SwitchMaterial like;

  @NonNull
  public final View share;

  @NonNull
  public final ViewFlipper storyFlipper;

  /**
   * Its type comes from the sbercmsservice stories API package rather than from the platform
   * widgets.
   */
  @NonNull
  public final StoryProgressContainer storyProgressContainer;

  private SbercmsserviceFmtStoryDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton accessibilityNextButton, @NonNull ImageButton accessibilityPreviousButton, @NonNull LinearLayout bradaLinLayout, @NonNull SwitchMaterial dislike, @NonNull View exit, @NonNull SwitchMaterial like, @NonNull View share, @NonNull ViewFlipper storyFlipper, @NonNull StoryProgressContainer storyProgressContainer) {
    this.rootView = rootView;
    this.accessibilityNextButton = accessibilityNextButton;
    this.accessibilityPreviousButton = accessibilityPreviousButton;
    this.bradaLinLayout = bradaLinLayout;
    this.dislike = dislike;
    this.exit = exit;
    this.like = like;
    this.share = share;
    this.storyFlipper = storyFlipper;
    this.storyProgressContainer = storyProgressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbercmsserviceFmtStoryDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbercmsserviceFmtStoryDocumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params based on
    // parent; the addView below attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sbercmsservice_fmt_story_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbercmsserviceFmtStoryDocumentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in field order, and id is set before each search, so the first missing view is
    // the one named. A layout lacking both like and share reports like, since like is searched
    // first.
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

      id = R.id.brada_lin_layout;
      LinearLayout bradaLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (bradaLinLayout == null) {
        break missingId;
      }

      id = R.id.dislike;
      SwitchMaterial dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.exit;
      View exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.like;
      SwitchMaterial like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.share;
      View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.story_flipper;
      ViewFlipper storyFlipper = ViewBindings.findChildViewById(rootView, id);
      if (storyFlipper == null) {
        break missingId;
      }

      id = R.id.story_progress_container;
      StoryProgressContainer storyProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyProgressContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast of rootView to LinearLayout can still
      // throw ClassCastException for another root type.
      return new SbercmsserviceFmtStoryDocumentBinding((LinearLayout) rootView, accessibilityNextButton, accessibilityPreviousButton, bradaLinLayout, dislike, exit, like, share, storyFlipper, storyProgressContainer);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
