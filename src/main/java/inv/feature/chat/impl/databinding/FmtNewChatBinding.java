package inv.feature.chat.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_new_chat}.
 */
public final class FmtNewChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChatScrollDown;

  @NonNull
  public final View btnChatSend;

  @NonNull
  public final EditText chatInputGroup;

  @NonNull
  public final LinearLayout chatPlaceholder;

  @NonNull
  public final TextView chatPlaceholderMessage;

  @NonNull
  public final TextView chatPlaceholderTitle;

  @NonNull
  public final EditText etChatInput;

  // The layout holds a ru.pellalor.nova.components.readonly.DesignHeaderBasicField; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout questionsHeader;

  @NonNull
  public final RecyclerView questionsRecycler;

  @NonNull
  public final View repository;

  @NonNull
  public final RecyclerView rvChatMessagesList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvChatSymbolCounter;

  private FmtNewChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChatScrollDown, @NonNull View btnChatSend, @NonNull EditText chatInputGroup, @NonNull LinearLayout chatPlaceholder, @NonNull TextView chatPlaceholderMessage, @NonNull TextView chatPlaceholderTitle, @NonNull EditText etChatInput, @NonNull ConstraintLayout questionsHeader, @NonNull RecyclerView questionsRecycler, @NonNull View repository, @NonNull RecyclerView rvChatMessagesList, @NonNull MaterialToolbar toolbar, @NonNull TextView tvChatSymbolCounter) {
    this.rootView = rootView;
    this.btnChatScrollDown = btnChatScrollDown;
    this.btnChatSend = btnChatSend;
    this.chatInputGroup = chatInputGroup;
    this.chatPlaceholder = chatPlaceholder;
    this.chatPlaceholderMessage = chatPlaceholderMessage;
    this.chatPlaceholderTitle = chatPlaceholderTitle;
    this.etChatInput = etChatInput;
    this.questionsHeader = questionsHeader;
    this.questionsRecycler = questionsRecycler;
    this.repository = repository;
    this.rvChatMessagesList = rvChatMessagesList;
    this.toolbar = toolbar;
    this.tvChatSymbolCounter = tvChatSymbolCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtNewChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtNewChatBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.btn_chat_scroll_down;
      ImageView btnChatScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (btnChatScrollDown == null) {
        break missingId;
      }

      id = R.id.btn_chat_send;
      View btnChatSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.chat_input_group;
      EditText chatInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatInputGroup == null) {
        break missingId;
      }

      id = R.id.chat_placeholder;
      LinearLayout chatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholder == null) {
        break missingId;
      }

      id = R.id.chat_placeholder_message;
      TextView chatPlaceholderMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholderMessage == null) {
        break missingId;
      }

      id = R.id.chat_placeholder_title;
      TextView chatPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.et_chat_input;
      EditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.questions_header;
      ConstraintLayout questionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionsHeader == null) {
        break missingId;
      }

      id = R.id.questions_recycler;
      RecyclerView questionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecycler == null) {
        break missingId;
      }

      id = R.id.repository;
      View repository = ViewBindings.findChildViewById(rootView, id);
      if (repository == null) {
        break missingId;
      }

      id = R.id.rv_chat_messages_list;
      RecyclerView rvChatMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessagesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chat_symbol_counter;
      TextView tvChatSymbolCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSymbolCounter == null) {
        break missingId;
      }

      return new FmtNewChatBinding((LinearLayout) rootView, btnChatScrollDown, btnChatSend, chatInputGroup, chatPlaceholder, chatPlaceholderMessage, chatPlaceholderTitle, etChatInput, questionsHeader, questionsRecycler, repository, rvChatMessagesList, toolbar, tvChatSymbolCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
