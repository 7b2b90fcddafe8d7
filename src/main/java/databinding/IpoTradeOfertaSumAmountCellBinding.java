/*
 * Gives typed references to an input field, three text views and the ConstraintLayout root of an
 * inflated cell layout. Callers either inflate through one of the inflate overloads, which end in
 * bind, or hand an already inflated view to bind directly. bind looks each child up by id and
 * fails fast with a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_oferta_sum_amount_cell}.
 */
public final class IpoTradeOfertaSumAmountCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleEnterAll;

  @NonNull
  public final TextView subtitleValue;

  @NonNull
  public final TextView switchMode;

  @NonNull
  public final DesignTextInputBaseField inputValue;

  /**
   * The parameter order differs from the field order: the root comes fourth and the input field
   * last, so positional calls must follow this signature, as bind does.
   */
  public IpoTradeOfertaSumAmountCellBinding(@NonNull TextView subtitleEnterAll, @NonNull TextView subtitleValue, @NonNull TextView switchMode, @NonNull ConstraintLayout rootView, @NonNull DesignTextInputBaseField inputValue) {
    this.subtitleEnterAll = subtitleEnterAll;
    this.subtitleValue = subtitleValue;
    this.switchMode = switchMode;
    this.rootView = rootView;
    this.inputValue = inputValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeOfertaSumAmountCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoTradeOfertaSumAmountCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // is a separate step below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ipo_trade_oferta_sum_amount_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeOfertaSumAmountCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in this fixed order and stop at the first absent view. For example, if both
    // subtitleValue and switchMode are absent, id is left at subtitleValue and that name is
    // reported.
    missingId: {
      id = R.id.inputValue;
      DesignTextInputBaseField inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.subtitleEnterAll;
      TextView subtitleEnterAll = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEnterAll == null) {
        break missingId;
      }

      id = R.id.subtitleValue;
      TextView subtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (subtitleValue == null) {
        break missingId;
      }

      id = R.id.switchMode;
      TextView switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a ConstraintLayout.
      return new IpoTradeOfertaSumAmountCellBinding(subtitleEnterAll, subtitleValue, switchMode, (ConstraintLayout) rootView, inputValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
