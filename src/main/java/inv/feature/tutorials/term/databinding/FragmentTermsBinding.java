/*
 * Binds the fragment_terms layout, whose LinearLayout root holds the dictionary's error view,
 * letter chips, progress bar, search field, term list and toolbar. inflate builds the tree and
 * passes its root to bind. bind finds each child by id in a fixed order and keeps it in a public
 * field. A missing child stops it with a NullPointerException naming the first id not found. The
 * error view is stored as its own binding, created from the view found under error_view.
 */
package inv.feature.tutorials.term.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

import errors.ErrorBinding;
import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.search.AppBarSearchView;

/**
 * View binding for layout {@code fragment_terms}.
 */
public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding over the error layout rather than the view itself. TermsFragment hands it to
   * a bind function, together with a throwable or null, to show or clear the error.
   */
  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final ChipGroup letters;

  /**
   * This scroll view contains the letters chip group. TermsFragment hides this container, not the
   * chips, when there are no letters.
   */
  @NonNull
  public final HorizontalScrollView lettersScrollView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppBarSearchView searchView;

  @NonNull
  public final RecyclerView termsList;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentTermsBinding(@NonNull LinearLayout rootView, @NonNull ErrorBinding errorView, @NonNull ChipGroup letters, @NonNull HorizontalScrollView lettersScrollView, @NonNull ProgressBar progress, @NonNull AppBarSearchView searchView, @NonNull RecyclerView termsList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.letters = letters;
    this.lettersScrollView = lettersScrollView;
    this.progress = progress;
    this.searchView = searchView;
    this.termsList = termsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error_view;
      View errorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRoot == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, so its own required views are
      // checked before letters and the rest are looked up.
      ErrorBinding errorView = ErrorBinding.bind(errorViewRoot);

      id = R.id.letters;
      ChipGroup letters = ViewBindings.findChildViewById(rootView, id);
      if (letters == null) {
        break missingId;
      }

      id = R.id.letters_scroll_view;
      HorizontalScrollView lettersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lettersScrollView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppBarSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.terms_list;
      RecyclerView termsList = ViewBindings.findChildViewById(rootView, id);
      if (termsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed. A root of another
      // type then fails with a ClassCastException.
      return new FragmentTermsBinding((LinearLayout) rootView, errorView, letters, lettersScrollView, progress, searchView, termsList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
