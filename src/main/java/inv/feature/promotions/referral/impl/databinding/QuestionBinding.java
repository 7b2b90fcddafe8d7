/*
 * Binds one FAQ question row. inflate builds it and hands it to bind, which finds the divider and
 * the expandable field by id under the FrameLayout root. Unlike the FAQ screen binding, its
 * constructor is public, so a binding can also be built from views already at hand.
 */
package inv.feature.promotions.referral.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.editable.DesignExpandableField;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_referral_question}.
 */
public final class QuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  // The layout holds a ru.pellalor.nova.components.editable.DesignExpandableField; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignExpandableField field;

  public QuestionBinding(@NonNull FrameLayout rootView, @NonNull View divider, @NonNull DesignExpandableField field) {
    this.rootView = rootView;
    this.divider = divider;
    this.field = field;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the row is attached by addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_referral_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A missing view breaks out of this block to the throw, with id naming that view; the divider
    // is checked before the field.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      // The field is looked up under the header id, so renaming header in the layout breaks this
      // lookup.
      DesignExpandableField field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      return new QuestionBinding((FrameLayout) rootView, divider, field);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
