/*
 * Gives typed access to the vote detail description layout, whose whole content is one TextView.
 * The holder comes from inflating the layout or from binding a root the caller already has.
 */
package ideabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_description_item}.
 */
public final class DescriptionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /** The layout's root view itself. */
  @NonNull
  public final TextView textView;

  /**
   * Public, so callers holding a TextView can build the binding directly; bind passes that view as
   * both root and textView.
   */
  public DescriptionItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the TextView, not the parent, is returned. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionItemBinding bind(@NonNull View rootView) {
    // The root is the only view, so no lookup can fail; a root of another type throws
    // ClassCastException on this cast.
    TextView root = (TextView) rootView;
    return new DescriptionItemBinding(root, root);
  }
}
