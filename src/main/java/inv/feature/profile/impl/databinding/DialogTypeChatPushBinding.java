/*
 * Wraps the dialog_type_chat_push layout, exposing its apply button and its RecyclerView list over
 * a LinearLayout root. Both inflate overloads go through bind. bind finds each child by id and
 * returns a binding only when both are present; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_type_chat_push}.
 */
public final class DialogTypeChatPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final RecyclerView list;

  private DialogTypeChatPushBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton applyButton, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeChatPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeChatPushBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root is returned, then added to parent only
    // when attachToParent asks for it; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_type_chat_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeChatPushBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // apply_button is checked before list, so when both are absent the message names apply_button.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogTypeChatPushBinding((LinearLayout) rootView, applyButton, list);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
