/*
 * Binds the FAQ screen's layout. inflate builds the view tree and passes it to bind, which finds
 * the question list and the toolbar by id and keeps them with the LinearLayout root. Both entry
 * points yield the same binding. bind fails with a NullPointerException that names the first view
 * it cannot find.
 */
package inv.feature.promotions.referral.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_referral_faq}.
 */
public final class FragmentReferralFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questions;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentReferralFaqBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView questions, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.questions = questions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralFaqBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets its layout parameters, but never attaches it there;
    // when attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_referral_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralFaqBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // with id still holding the missing view's id.
    missingId: {
      id = R.id.questions;
      RecyclerView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout, or this cast throws.
      return new FragmentReferralFaqBinding((LinearLayout) rootView, questions, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
