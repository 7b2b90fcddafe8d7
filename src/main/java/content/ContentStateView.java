/*
 * Inflates or binds the disclaimer layout and keeps its root, content frame and disclaimer text
 * view. Both inflate overloads end in bind. bind looks up the content frame first and the
 * disclaimer second, and fails on the first one it cannot find.
 */
package content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code infoservice_common_disclaimer}: the disclaimer link in its
 * content frame.
 */
public final class ContentStateView implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView disclaimer;

  private ContentStateView(@NonNull LinearLayout root, @NonNull LinearLayout content, @NonNull TextView disclaimer) {
    this.root = root;
    this.content = content;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentStateView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStateView inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of the parent, which
    // bind needs as its root; attaching to the parent is done by hand below.
    View root = inflater.inflate(R.layout.infoservice_common_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStateView bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the failure message names the first child not
    // found.
    int id = R.id.content;
    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer != null) {
        // The cast relies on the layout's root being a LinearLayout.
        return new ContentStateView((LinearLayout) rootView, content, disclaimer);
      }
    }
    // For example, if content is found but disclaimer is not, id is still R.id.disclaimer, so the
    // message names disclaimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
