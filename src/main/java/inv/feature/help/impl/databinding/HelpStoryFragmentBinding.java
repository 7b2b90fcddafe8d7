/*
 * Binds the help_story_fragment layout: a LinearLayout root with a story progress container and a
 * ViewFlipper. inflate passes the inflated root to bind, which finds both children by id in order
 * and throws, naming the first one missing.
 */
package inv.feature.help.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_story_fragment}.
 */
public final class HelpStoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The layout holds a inv.feature.sbercmsservice.api.presentation.stories.StoryProgressContainer; typed here by the supertype that the build compiles.
  @NonNull
  public final StoryProgressContainer progress;

  @NonNull
  public final ViewFlipper storyFlipper;

  private HelpStoryFragmentBinding(@NonNull LinearLayout rootView, @NonNull StoryProgressContainer progress, @NonNull ViewFlipper storyFlipper) {
    this.rootView = rootView;
    this.progress = progress;
    this.storyFlipper = storyFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpStoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpStoryFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root for bind. The parent, if any, still supplies its
    // layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.help_story_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpStoryFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A break keeps id on the missing view. If progress is absent, story_flipper is never looked
    // up and the message names progress.
    missingId: {
      id = R.id.progress;
      StoryProgressContainer progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.story_flipper;
      ViewFlipper storyFlipper = ViewBindings.findChildViewById(rootView, id);
      if (storyFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HelpStoryFragmentBinding((LinearLayout) rootView, progress, storyFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
