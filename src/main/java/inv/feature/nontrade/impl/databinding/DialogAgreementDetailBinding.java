/*
 * Binds the dialog_agreement_detail layout: a LinearLayout root holding a button, a description
 * text and a RecyclerView list. inflate builds the tree and calls bind. bind checks
 * dialog_detail_button, dialog_detail_description and dialog_detail_list in that order and builds
 * the binding only when all three are found. Otherwise it throws with the resource name of the
 * first id it could not find.
 */
package inv.feature.nontrade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code dialog_agreement_detail}.
 */
public final class DialogAgreementDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton dialogDetailButton;

  @NonNull
  public final TextView dialogDetailDescription;

  @NonNull
  public final RecyclerView dialogDetailList;

  private DialogAgreementDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton dialogDetailButton, @NonNull TextView dialogDetailDescription, @NonNull RecyclerView dialogDetailList) {
    this.rootView = rootView;
    this.dialogDetailButton = dialogDetailButton;
    this.dialogDetailDescription = dialogDetailDescription;
    this.dialogDetailList = dialogDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true; a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_agreement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Any break skips the return below and leads to the throw, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.dialog_detail_button;
      MaterialButton dialogDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailButton == null) {
        break missingId;
      }

      id = R.id.dialog_detail_description;
      TextView dialogDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailDescription == null) {
        break missingId;
      }

      id = R.id.dialog_detail_list;
      RecyclerView dialogDetailList = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DialogAgreementDetailBinding((LinearLayout) rootView, dialogDetailButton, dialogDetailDescription, dialogDetailList);
    }
    // For example, if the button and description are found but the list is not, id is
    // R.id.dialog_detail_list, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
