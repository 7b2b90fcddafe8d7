/*
 * Holds the views of the filter dialog layout: the apply and discard buttons, a container, a hint
 * field, the progress view, the filter list and the title. Either inflate overload creates the
 * layout and hands its root to bind. bind looks up each child by id and fails on the first one
 * missing, naming it. The progress child is wrapped in its own binding, so callers reach its bar
 * through progress.getRoot(). The fields are final and set only in the private constructor, so a
 * binding comes only from bind.
 */
package inv.feature.filtering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;

/**
 * View binding for layout {@code filter_dialog_layout}.
 */
public final class FilterDialogLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it gets to LinearLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnApply;

  @NonNull
  public final View btnDiscard;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DesignSimpleTextField hintField;

  @NonNull
  public final FilterDialogProgressBinding progress;

  @NonNull
  public final RecyclerView rvFiltersList;

  @NonNull
  public final TextView title;

  private FilterDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull View btnApply, @NonNull View btnDiscard, @NonNull LinearLayout container, @NonNull DesignSimpleTextField hintField, @NonNull FilterDialogProgressBinding progress, @NonNull RecyclerView rvFiltersList, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnDiscard = btnDiscard;
    this.container = container;
    this.hintField = hintField;
    this.progress = progress;
    this.rvFiltersList = rvFiltersList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so LayoutInflater returns the layout's own
    // root rather than the parent, which is what bind needs; the parent still supplies layout
    // params. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup first stores its id, so breaking out of the labeled block leaves id naming the
    // view that was not found; lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btn_apply;
      View btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_discard;
      View btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint_field;
      DesignSimpleTextField hintField = ViewBindings.findChildViewById(rootView, id);
      if (hintField == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Wraps the found view; FilterDialogProgressBinding.bind casts it to ProgressBar.
      FilterDialogProgressBinding binding_progress = FilterDialogProgressBinding.bind(progress);

      id = R.id.rv_filters_list;
      RecyclerView rvFiltersList = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltersList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FilterDialogLayoutBinding((LinearLayout) rootView, btnApply, btnDiscard, container, hintField, binding_progress, rvFiltersList, title);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
