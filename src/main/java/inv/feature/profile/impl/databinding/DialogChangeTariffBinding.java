/*
 * Inflates or binds the change tariff dialog layout: a root LinearLayout with a title, a
 * description, a list and a change_tariff view. Both inflate overloads end in bind. bind finds the
 * four views by id in declaration order and throws a NullPointerException naming the first one
 * that is absent.
 */
package inv.feature.profile.impl.databinding;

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

/**
 * View binding for layout {@code dialog_change_tariff}.
 */
public final class DialogChangeTariffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view class under this id satisfies the binding.
   */
  @NonNull
  public final View changeTariff;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogChangeTariffBinding(@NonNull LinearLayout rootView, @NonNull View changeTariff, @NonNull TextView desc, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.changeTariff = changeTariff;
    this.desc = desc;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeTariffBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching follows below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_change_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeTariffBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.change_tariff;
      // id is set before each lookup, so it names the missing view after a break.
      View changeTariff = ViewBindings.findChildViewById(rootView, id);
      if (changeTariff == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout.
      return new DialogChangeTariffBinding((LinearLayout) rootView, changeTariff, desc, list, title);
    }
    // For example, a missing list view leaves id at R.id.list, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
