/*
 * Holds the views of the fmt_corp_action_in_instrument layout: a LinearLayout root with a content
 * LinearLayout, a list, a title TextView and an error hint banner. inflate inflates it detached,
 * attaches it to the parent only on request and passes the root to bind. bind finds the four
 * children in the order content, error, list_view, main_title. It throws a NullPointerException
 * naming the first one missing, so a layout change that drops an id surfaces at bind time.
 */
package inv.feature.corpactions.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code fmt_corp_action_in_instrument}.
 */
public final class FmtCorpActionInInstrumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final DesignHintBannerField error;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView mainTitle;

  private FmtCorpActionInInstrumentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull DesignHintBannerField error, @NonNull RecyclerView listView, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.content = content;
    this.error = error;
    this.listView = listView;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtCorpActionInInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view comes back detached, and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtCorpActionInInstrumentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns this layout's root. With attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.fmt_corp_action_in_instrument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtCorpActionInInstrumentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      DesignHintBannerField error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new FmtCorpActionInInstrumentBinding((LinearLayout) rootView, content, error, listView, mainTitle);
    }
    // id still holds the lookup that failed, so for a missing list the message ends in
    // id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
