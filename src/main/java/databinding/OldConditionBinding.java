/*
 * Binds the stepper_item_promotion_condition layout to typed fields for its checkmark, number,
 * process line, subtitle and title. The inflate overloads create the tree and pass its root to
 * bind. bind checks the five children in a fixed order and stops at the first one missing, so a
 * binding is built only when all five exist. The constructor is public, so callers may also
 * assemble a binding from views they already hold, without those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code stepper_item_promotion_condition}.
 */
public final class OldConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final View processLine;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  public OldConditionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkmark, @NonNull AppCompatTextView number, @NonNull View processLine, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.number = number;
    this.processLine = processLine;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldConditionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the item's own root. It is then added to
    // parent by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stepper_item_promotion_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldConditionBinding bind(@NonNull View rootView) {
    // Holds whichever id was tried last, and a break leaves the block with it still set, so the
    // exception names that view. For example, if checkmarkView and numberView are found but
    // processLine is not, the message ends with the resource name of processLine.
    int id;
    missingId: {
      id = R.id.checkmarkView;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.numberView;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.processLine;
      View processLine = ViewBindings.findChildViewById(rootView, id);
      if (processLine == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OldConditionBinding((ConstraintLayout) rootView, checkmark, number, processLine, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
