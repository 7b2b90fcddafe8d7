/*
 * Inflates or wraps the ipo_detail_bottom_sheet_participation layout and exposes its four
 * children: three text views and one material button. Both inflate overloads end in bind, which
 * finds the children by id in the order btn_continue, desc, description, start_button. It throws a
 * NullPointerException naming the first one that is missing, so no binding is returned unless all
 * four are present.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_detail_bottom_sheet_participation}.
 */
public final class IpoDetailBottomSheetParticipationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns whatever view has id btn_continue to a TextView variable, so a view of another
   * type there fails with ClassCastException.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView desc;

  /**
   * Separate from desc: bind looks up the ids desc and description independently and needs both.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton startButton;

  private IpoDetailBottomSheetParticipationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue, @NonNull TextView desc, @NonNull TextView description, @NonNull MaterialButton startButton) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.desc = desc;
    this.description = description;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoDetailBottomSheetParticipationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoDetailBottomSheetParticipationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always gets the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ipo_detail_bottom_sheet_participation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoDetailBottomSheetParticipationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new IpoDetailBottomSheetParticipationBinding((LinearLayout) rootView, btnContinue, desc, description, startButton);
    }
    // id still holds the failed lookup. For example, with btn_continue, desc and description
    // present but no start_button, the message names start_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
