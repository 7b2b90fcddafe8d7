/*
 * Holds the views of the fmt_corp_action_list screen: a LinearLayout root with a toolbar, a
 * RecyclerView of content, a DesignZeroContentField for errors and the loading block. inflate
 * inflates the layout detached, attaches it only on request and passes the root to bind. bind
 * finds each child in turn and throws a NullPointerException naming the first id missing. The
 * loading block is wrapped only after both its include and its progress view are found.
 */
package inv.feature.corpactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.MultiViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code fmt_corp_action_list}. loading is the included
 * corp_action_list_loading: its FrameLayout root (MultiViewBinding class 2) with the progress bar as
 * secondaryView.
 */
public final class FmtCorpActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final MultiViewBinding loading;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtCorpActionListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView content, @NonNull DesignZeroContentField error, @NonNull MultiViewBinding loading, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.error = error;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtCorpActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtCorpActionListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fmt_corp_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtCorpActionListBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // The include must be present under its own id, loading, before its inner view can be
      // searched.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.progress;
      // progress is searched inside loading, not the whole root, so a progress id elsewhere in the
      // screen does not count. If it is missing, the message names progress.
      View progress = ViewBindings.findChildViewById(loading, id);
      if (progress == null) {
        break missingId;
      }
      MultiViewBinding binding_loading = new MultiViewBinding(loading, progress, progress, 2);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FmtCorpActionListBinding((LinearLayout) rootView, content, error, binding_loading, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
