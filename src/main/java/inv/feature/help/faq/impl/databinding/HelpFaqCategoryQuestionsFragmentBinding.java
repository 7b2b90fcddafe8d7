/*
 * Holds the views of the screen that lists a FAQ category's questions: a header text, a recycler
 * and a toolbar under a LinearLayout root. inflate builds the layout, and bind looks up the
 * header, the recycler and the toolbar in that order. It throws a NullPointerException that names
 * the first one missing. Callers get the views through the public final fields, set once in the
 * private constructor.
 */
package inv.feature.help.faq.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_faq_category_questions_fragment}.
 */
public final class HelpFaqCategoryQuestionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  private HelpFaqCategoryQuestionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFaqCategoryQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFaqCategoryQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own root; when attachToParent is true the
    // parent must be non-null, and the root is added to it by hand.
    View root = inflater.inflate(R.layout.help_faq_category_questions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFaqCategoryQuestionsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HelpFaqCategoryQuestionsFragmentBinding((LinearLayout) rootView, header, recycler, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
