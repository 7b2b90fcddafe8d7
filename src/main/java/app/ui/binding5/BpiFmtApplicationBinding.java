/*
 * Binds the application form layout under a FrameLayout root: an agreement field, two account
 * chooser buttons with two descriptions, a nickname input, a send button and a nested loading
 * binding. The inflate overloads inflate the layout and pass its root to bind. Bind checks eight
 * ids in a fixed order and throws a NullPointerException naming the first one missing. For the
 * loading id, it binds the found view with InstrumentLoadingBinding.bind and keeps that nested
 * binding instead of the view. Once built, the fields are final and fixed.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.InstrumentLoadingBinding;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.editable.AgreementCheckableField;
import ru.pellalor.nova.components.editable.DesignTextInputField;

/**
 * View binding for layout {@code bpi_fmt_application}.
 */
public final class BpiFmtApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The name aggrement matches its layout id, R.id.aggrement, which bind uses for the lookup.
   */
  @NonNull
  public final AgreementCheckableField aggrement;

  @NonNull
  public final Button chooserAccountButton1;

  @NonNull
  public final Button chooserAccountButton2;

  @NonNull
  public final TextView chooserDescription1;

  @NonNull
  public final TextView chooserDescription2;

  /**
   * Holds the nested binding made from the view under R.id.loading, not that view itself.
   */
  @NonNull
  public final InstrumentLoadingBinding loading;

  @NonNull
  public final DesignTextInputField nicknameInputField;

  @NonNull
  public final Button sendApplicationButton;

  /**
   * Private; bind calls it after every lookup and the nested bind have returned.
   */
  private BpiFmtApplicationBinding(@NonNull FrameLayout rootView, @NonNull AgreementCheckableField aggrement, @NonNull Button chooserAccountButton1, @NonNull Button chooserAccountButton2, @NonNull TextView chooserDescription1, @NonNull TextView chooserDescription2, @NonNull InstrumentLoadingBinding loading, @NonNull DesignTextInputField nicknameInputField, @NonNull Button sendApplicationButton) {
    this.rootView = rootView;
    this.aggrement = aggrement;
    this.chooserAccountButton1 = chooserAccountButton1;
    this.chooserAccountButton2 = chooserAccountButton2;
    this.chooserDescription1 = chooserDescription1;
    this.chooserDescription2 = chooserDescription2;
    this.loading = loading;
    this.nicknameInputField = nicknameInputField;
    this.sendApplicationButton = sendApplicationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpiFmtApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpiFmtApplicationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets the layout's own root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bpi_fmt_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpiFmtApplicationBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Every failed lookup breaks to the throw after the block. A complete lookup returns inside
    // it.
    missingId: {
      id = R.id.aggrement;
      AgreementCheckableField aggrement = ViewBindings.findChildViewById(rootView, id);
      if (aggrement == null) {
        break missingId;
      }

      id = R.id.chooser_account_button1;
      Button chooserAccountButton1 = ViewBindings.findChildViewById(rootView, id);
      if (chooserAccountButton1 == null) {
        break missingId;
      }

      id = R.id.chooser_account_button2;
      Button chooserAccountButton2 = ViewBindings.findChildViewById(rootView, id);
      if (chooserAccountButton2 == null) {
        break missingId;
      }

      id = R.id.chooser_description1;
      TextView chooserDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (chooserDescription1 == null) {
        break missingId;
      }

      id = R.id.chooser_description2;
      TextView chooserDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (chooserDescription2 == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View, because its children are read by the nested binding rather than
      // here.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, nickname_input_field and
      // send_application_button are never checked.
      InstrumentLoadingBinding binding_loading = InstrumentLoadingBinding.bind(loading);

      id = R.id.nickname_input_field;
      DesignTextInputField nicknameInputField = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInputField == null) {
        break missingId;
      }

      id = R.id.send_application_button;
      Button sendApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (sendApplicationButton == null) {
        break missingId;
      }

      // Reached only with all eight children in hand. The root cast to FrameLayout comes last.
      return new BpiFmtApplicationBinding((FrameLayout) rootView, aggrement, chooserAccountButton1, chooserAccountButton2, chooserDescription1, chooserDescription2, binding_loading, nicknameInputField, sendApplicationButton);
    }
    // For example, if the send button is missing, id holds R.id.send_application_button, whose
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
