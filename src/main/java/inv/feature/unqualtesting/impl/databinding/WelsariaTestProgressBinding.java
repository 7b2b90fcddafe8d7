/*
 * Binds the progress layout, whose root is a FrameLayout with one required child,
 * srl_loading_layout. Both inflate methods end in bind, which finds that child or throws a
 * NullPointerException naming its id.
 */
package inv.feature.unqualtesting.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code welsaria_test_progress}.
 */
public final class WelsariaTestProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout srlLoadingLayout;

  /**
   * Reached only from bind, after the child was found, so neither field is null.
   */
  private WelsariaTestProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout srlLoadingLayout) {
    this.rootView = rootView;
    this.srlLoadingLayout = srlLoadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelsariaTestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelsariaTestProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the layout's own root is returned for bind. When
    // asked, it adds the root to parent explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.welsaria_test_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelsariaTestProgressBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A successful lookup returns from inside this block. Otherwise break jumps to the throw, with
    // id naming the missing view.
    missingId: {
      id = R.id.srl_loading_layout;
      FrameLayout srlLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLoadingLayout == null) {
        break missingId;
      }

      // A root of any other type than FrameLayout throws a ClassCastException here.
      return new WelsariaTestProgressBinding((FrameLayout) rootView, srlLoadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
