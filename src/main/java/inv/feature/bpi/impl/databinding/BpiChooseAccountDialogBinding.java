/*
 * Binds the account-choice dialog layout and holds each view as a typed field: a list, a choose
 * button, an error field and a bottom container. inflate creates the tree from
 * bpi_choose_account_dialog and passes it to bind. bind resolves the four views by id in order and
 * throws on the first one that is missing.
 */
package inv.feature.bpi.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code bpi_choose_account_dialog}.
 */
public final class BpiChooseAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final Button chooseAccountButton;

  @NonNull
  public final DesignZeroContentField error;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Public, so a caller can build the binding from views it already holds. It stores them as given
   * and does no lookup or check of its own.
   */
  public BpiChooseAccountDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomLayout, @NonNull Button chooseAccountButton, @NonNull DesignZeroContentField error, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.chooseAccountButton = chooseAccountButton;
    this.error = error;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpiChooseAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpiChooseAccountDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView below. That
    // happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bpi_choose_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpiChooseAccountDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A null lookup breaks here to the throw, with id still set to that view. If error is absent,
    // for example, recycler is never looked up.
    missingId: {
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chooseAccountButton;
      Button chooseAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountButton == null) {
        break missingId;
      }

      id = R.id.error;
      DesignZeroContentField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new BpiChooseAccountDialogBinding((LinearLayout) rootView, bottomLayout, chooseAccountButton, error, recycler);
    }
    // Builds the message from the missing id's full resource name and throws NullPointerException,
    // so no binding is returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
