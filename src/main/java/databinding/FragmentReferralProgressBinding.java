/*
 * Inflates fragment_referral_progress and resolves two child views, a list and a header, into
 * public fields. Both inflate overloads end in bind, which looks up the list first and then the
 * header and throws a NullPointerException naming the first id it cannot find. The root is cast to
 * LinearLayout when the instance is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_referral_progress}.
 */
public final class FragmentReferralProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  // The layout holds a inv.design.components.appbar.DesignCollapsingNavBarLayout; typed here by the supertype that the build compiles.
  @NonNull
  public final AppBarLayout referralHeader;

  /**
   * Private; only bind, after both lookups succeed, creates instances.
   */
  private FragmentReferralProgressBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contentList, @NonNull AppBarLayout referralHeader) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.referralHeader = referralHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added to it separately
    // below.
    View root = inflater.inflate(R.layout.fragment_referral_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralProgressBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Reaching the end of this block means a lookup failed, with id still set to that view's id.
    missingId: {
      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.referral_header;
      // The result is cast to AppBarLayout at this assignment, so a view here that is not an
      // AppBarLayout fails with a ClassCastException rather than the missing-view message.
      AppBarLayout referralHeader = ViewBindings.findChildViewById(rootView, id);
      if (referralHeader == null) {
        break missingId;
      }

      // Runs only after both lookups returned non-null views.
      return new FragmentReferralProgressBinding((LinearLayout) rootView, contentList, referralHeader);
    }
    // The name is resolved only on the failure path, so a successful bind makes no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
