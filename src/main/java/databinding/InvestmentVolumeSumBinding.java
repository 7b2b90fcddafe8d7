/*
 * Inflates cell_investment_volume_sum and resolves a subtitle, a sum input field and a mode button
 * into public fields. Both inflate overloads end in bind, which looks up subtitle, sum and
 * switchMode in that order and throws a NullPointerException naming the first id not found. The
 * root is cast to LinearLayout when the instance is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code cell_investment_volume_sum}.
 */
public final class InvestmentVolumeSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final DesignTextInputBaseField sum;

  @NonNull
  public final Button switchMode;

  /**
   * Public, so callers may build an instance from views they found themselves, without bind's
   * lookups.
   */
  public InvestmentVolumeSumBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle, @NonNull DesignTextInputBaseField sum, @NonNull Button switchMode) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.sum = sum;
    this.switchMode = switchMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentVolumeSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestmentVolumeSumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root itself is returned; attaching, when asked, is
    // done next with addView.
    View root = inflater.inflate(R.layout.cell_investment_volume_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestmentVolumeSumBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Any failed lookup breaks out here, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.sum;
      // The result is cast to DesignTextInputBaseField at this assignment; a view of another class
      // here fails with a ClassCastException, not the missing-view message.
      DesignTextInputBaseField sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.switchMode;
      // Last lookup; if only this button is missing, its id is the one reported.
      Button switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new InvestmentVolumeSumBinding((LinearLayout) rootView, subtitle, sum, switchMode);
    }
    // Resolves the failed id to its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
