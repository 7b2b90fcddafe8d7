/*
 * Binds the help_chat_settings_dialog layout to eight typed children of a LinearLayout root. These
 * are an error view with refresh, three DesignCheckableField rows, a title text, a material
 * switch, a header text and a shimmer layout. inflate passes the root to bind, which checks the
 * children in alphabetical order of their ids and throws on the first one not found. Because the
 * constructor is private and called only after every lookup succeeds, no field of a binding is
 * ever null.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.pellalor.nova.components.editable.DesignCheckableField;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code help_chat_settings_dialog}.
 */
public final class HelpChatSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorWithRefreshView chatSettingsError;

  @NonNull
  public final DesignCheckableField copyAppInfo;

  @NonNull
  public final TextView copyAppInfoTitle;

  @NonNull
  public final SwitchMaterial copyAppInfoToggle;

  @NonNull
  public final DesignCheckableField sendNotification;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final DesignCheckableField showNotificationBody;

  /**
   * Private, so that bind is the only way in; bind calls it only when all eight views have been
   * found.
   */
  private HelpChatSettingsDialogBinding(@NonNull LinearLayout rootView, @NonNull ErrorWithRefreshView chatSettingsError, @NonNull DesignCheckableField copyAppInfo, @NonNull TextView copyAppInfoTitle, @NonNull SwitchMaterial copyAppInfoToggle, @NonNull DesignCheckableField sendNotification, @NonNull TextView settingsHeader, @NonNull ShimmerFrameLayout shimmer, @NonNull DesignCheckableField showNotificationBody) {
    this.rootView = rootView;
    this.chatSettingsError = chatSettingsError;
    this.copyAppInfo = copyAppInfo;
    this.copyAppInfoTitle = copyAppInfoTitle;
    this.copyAppInfoToggle = copyAppInfoToggle;
    this.sendNotification = sendNotification;
    this.settingsHeader = settingsHeader;
    this.shimmer = shimmer;
    this.showNotificationBody = showNotificationBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpChatSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpChatSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout's root, which bind needs, while the
    // parent still gives it layout params. addView attaches it only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.help_chat_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpChatSettingsDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed check breaks out with id still set to that view. If copy_app_info_toggle is
    // missing, id holds its value and the four later lookups are skipped.
    missingId: {
      id = R.id.chat_settings_error;
      ErrorWithRefreshView chatSettingsError = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingsError == null) {
        break missingId;
      }

      id = R.id.copy_app_info;
      DesignCheckableField copyAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (copyAppInfo == null) {
        break missingId;
      }

      id = R.id.copy_app_info_title;
      TextView copyAppInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyAppInfoTitle == null) {
        break missingId;
      }

      id = R.id.copy_app_info_toggle;
      SwitchMaterial copyAppInfoToggle = ViewBindings.findChildViewById(rootView, id);
      if (copyAppInfoToggle == null) {
        break missingId;
      }

      id = R.id.send_notification;
      DesignCheckableField sendNotification = ViewBindings.findChildViewById(rootView, id);
      if (sendNotification == null) {
        break missingId;
      }

      id = R.id.settings_header;
      TextView settingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.show_notification_body;
      DesignCheckableField showNotificationBody = ViewBindings.findChildViewById(rootView, id);
      if (showNotificationBody == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root class throws ClassCastException here.
      return new HelpChatSettingsDialogBinding((LinearLayout) rootView, chatSettingsError, copyAppInfo, copyAppInfoTitle, copyAppInfoToggle, sendNotification, settingsHeader, shimmer, showNotificationBody);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
