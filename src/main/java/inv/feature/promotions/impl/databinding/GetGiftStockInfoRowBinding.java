/*
 * Binds one row of gift stock information: four text views (hint, note, title and value) under a
 * LinearLayout root. bind finds all four or throws naming the first absent one. The inflate
 * methods create the row and go through bind, so each returned binding holds every view.
 */
package inv.feature.promotions.impl.databinding;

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
 * Each row gets its own instance; inflate with a parent and false gives a row with the parent's
 * layout parameters, which the caller adds itself.
 */
public final class GetGiftStockInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private GetGiftStockInfoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView note, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.hint = hint;
    this.note = note;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetGiftStockInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetGiftStockInfoRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_gift_stock_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetGiftStockInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hint, note, title, value, and the first null ends the block with id still set to
    // that view; for example, a row missing note and value reports note.
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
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

      // Requires the row's root to be a LinearLayout.
      return new GetGiftStockInfoRowBinding((LinearLayout) rootView, hint, note, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
