/*
 * Inflates header_referral_progress and resolves four text views into public fields. Both inflate
 * overloads end in bind, which looks up description, description_header, title and value in that
 * order. The first id that is not found stops the lookups and produces a NullPointerException
 * whose message ends in that id's resource name. The root is cast to LinearLayout when the
 * instance is built.
 */
package databinding;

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
 * View binding for layout {@code header_referral_progress}.
 */
public final class HeaderReferralProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Private; instances come only from bind, after all four lookups succeeded.
   */
  private HeaderReferralProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView descriptionHeader, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderReferralProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderReferralProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching, when asked, happens in the
    // next step.
    View root = inflater.inflate(R.layout.header_referral_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderReferralProgressBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before searching so that a failed lookup leaves the right id behind when
    // it breaks out.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      // Four views share the TextView type, so a wrong id here would still compile and bind the
      // wrong text.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; if only value is missing, the message names value's id.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Constructor arguments must stay in the same order as these lookups' fields, since all four
      // are TextViews and a swap would compile.
      return new HeaderReferralProgressBinding((LinearLayout) rootView, description, descriptionHeader, title, value);
    }
    // Runs only on failure; a successful bind returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
