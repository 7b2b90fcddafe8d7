/*
 * Inflates or wraps the ipo_oferta_conditions_fragment layout, exposing a toolbar, two header
 * fields, a description text and a list under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up description, list_title, recyclerview, title and toolbar in that order. The
 * first missing one ends bind with a NullPointerException naming its id, so bind never returns a
 * binding with an absent view.
 */
package inv.feature.ipo.info.impl.databinding;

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
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

/**
 * View binding for layout {@code ipo_oferta_conditions_fragment}.
 */
public final class IpoOfertaConditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Same type as title but a separate id, list_title; bind requires both.
   */
  @NonNull
  public final DesignHeaderBasicField listTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final DesignHeaderBasicField title;

  @NonNull
  public final MaterialToolbar toolbar;

  private IpoOfertaConditionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull DesignHeaderBasicField listTitle, @NonNull RecyclerView recyclerview, @NonNull DesignHeaderBasicField title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.listTitle = listTitle;
    this.recyclerview = recyclerview;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoOfertaConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoOfertaConditionsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that parent only provides layout params, then added by
    // hand when asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ipo_oferta_conditions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoOfertaConditionsFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several views are absent.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.list_title;
      DesignHeaderBasicField listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      DesignHeaderBasicField title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new IpoOfertaConditionsFragmentBinding((LinearLayout) rootView, description, listTitle, recyclerview, title, toolbar);
    }
    // id names the lookup that broke out, for example R.id.toolbar when the first four views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
