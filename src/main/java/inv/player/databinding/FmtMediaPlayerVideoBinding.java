/*
 * Binds the video player layout: its root LinearLayout and the one VideoPanelView inside it.
 * inflate creates the layout detached, adds it to parent only when attachToParent is true, and
 * hands the root to bind. bind looks the panel up by id and throws a NullPointerException naming
 * the id when the panel is absent.
 */
package inv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.player.presentation.view.VideoPanelView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_media_player_video}.
 */
public final class FmtMediaPlayerVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoPanelView videoPanel;

  private FmtMediaPlayerVideoBinding(@NonNull LinearLayout rootView, @NonNull VideoPanelView videoPanel) {
    this.rootView = rootView;
    this.videoPanel = videoPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtMediaPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtMediaPlayerVideoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fmt_media_player_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtMediaPlayerVideoBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.video_panel;
      VideoPanelView videoPanel = ViewBindings.findChildViewById(rootView, id);
      if (videoPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FmtMediaPlayerVideoBinding((LinearLayout) rootView, videoPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
