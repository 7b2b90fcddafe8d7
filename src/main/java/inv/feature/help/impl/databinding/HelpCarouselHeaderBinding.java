/*
 * Binds the help_carousel_header layout: a LinearLayout root with a header text, a settings image
 * and an androidx SearchView. inflate routes every root through bind, which looks up the three
 * children by id and builds the binding only when all of them exist.
 */
package inv.feature.help.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melrano.investor.R;

public final class HelpCarouselHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final SearchView search;

  private HelpCarouselHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull ImageView settings, @NonNull SearchView search) {
    this.rootView = rootView;
    this.header = header;
    this.settings = settings;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns this layout's root, not the parent, so bind searches
    // the right view. addView attaches it afterwards.
    View root = inflater.inflate(R.layout.help_carousel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCarouselHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after a break names the view that was
    // missing; for example, it names the search id when only search is absent.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HelpCarouselHeaderBinding((LinearLayout) rootView, header, settings, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
