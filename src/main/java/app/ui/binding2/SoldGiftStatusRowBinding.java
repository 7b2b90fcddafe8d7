/*
 * Binds one row layout with a LinearLayout root. Bind finds icon, title and value in that order,
 * stops at the first one that is absent and names it in a NullPointerException, then casts the
 * root. Inflating goes through bind, so a row built either way meets the same checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code sold_gift_status_row}: one titled value row of the sold gift
 * status screen.
 */
public final class SoldGiftStatusRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Private, so bind is the only way in this class to get a row binding, and every field it stores
   * has passed a null check.
   */
  private SoldGiftStatusRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoldGiftStatusRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoldGiftStatusRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sold_gift_status_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoldGiftStatusRowBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the block for the throw below. A full lookup returns inside it, so the lines
    // after the block run only on a missing view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The children are all checked before the root cast, so a wrong root type throws a
      // ClassCastException only once every id has been found.
      return new SoldGiftStatusRowBinding((LinearLayout) rootView, icon, title, value);
    }
    // The message carries the entry name of the last id tried. For example, a missing value view
    // reports R.id.value's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
