/*
 * Binds the help_banner_dialog layout to typed fields: a LinearLayout root holding a header text,
 * a body text, and two views typed only as View, btnChat and btnClose. inflate hands the layout's
 * root to bind, which finds the four children by id in order and throws at the first one missing.
 * A binding is therefore built only when all four are present.
 */
package inv.feature.help.impl.databinding;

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
 * View binding for layout {@code help_banner_dialog}.
 */
public final class HelpBannerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnChat;

  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView notificationHeader;

  @NonNull
  public final TextView notificationText;

  private HelpBannerDialogBinding(@NonNull LinearLayout rootView, @NonNull View btnChat, @NonNull View btnClose, @NonNull TextView notificationHeader, @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnClose = btnClose;
    this.notificationHeader = notificationHeader;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBannerDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's own root for bind while the parent still supplies its
    // layout params. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.help_banner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBannerDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.btn_chat;
      // This is typed as View, so any view class in the layout matches here; only the id matters.
      View btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.notification_header;
      TextView notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HelpBannerDialogBinding((LinearLayout) rootView, btnChat, btnClose, notificationHeader, notificationText);
    }
    // This is reached only through a break. getResourceName gives the id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
