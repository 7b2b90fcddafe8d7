/*
 * Inflates a text field with a suggestion-chip wrapper and relays the editable-field holder calls
 * to them: the DesignTextInputBaseField holds value, selection, filters, key listener, hint, error
 * state and text watchers, and the SolriNixWrapper holds the chips, their filter and the action
 * listeners. createSuggestions installs an input mask listener directly on the field's EditText
 * with custom notations built from rightPart. It then sets the field's focus listener, which
 * setStyle also sets, so the one that runs last decides it. initView has to come first, as it
 * assigns every field the other methods read.
 */
package app.widget.field;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import mapping.MappingFunction;

import field.widget.EditableFieldViewHolder;

import app.util.ListenerDispatcher;

import ru.pellalor.nova.components.editable.inputmask.AffinityCalculationStrategy;
import ru.pellalor.nova.components.editable.suggest.SolriNixWrapper;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.components.view.NovaTextInputEditText;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;

import app.feedback.ChangeListener;
import app.workflow.reference.ItemActionDispatcher;

import ui.listeners2.FocusChangeAdapter;
import ui.listeners2.TextFieldFocusListener;
import ui.listeners2.ValueChangeForwarder;

import style.field.IconConfig;

import mask.MaskNotation;
import mask.MaskValueListener;

import helpers.CollectionUtils2;
import strings.StringUtils2;

import android.widget.EditText;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import notation.Notation;

public final class SuggestTextFieldView implements EditableFieldViewHolder {

  public View rootView;
  public DesignTextInputBaseField textField;
  public SolriNixWrapper suggestWrapper;
  public DesignSpacerLayout spacerLayout;

  @Override
  public Editable getText() {
    return textField.getTextValue();
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(
        R.layout.wf2_widgets_api_editable_text_with_suggest,
        container,
        false
    );
    textField = rootView.findViewById(R.id.text_input_field);
    suggestWrapper = rootView.findViewById(R.id.design_suggest_wrapper);
    spacerLayout = rootView.findViewById(R.id.spacer_holder);
    // IME_NULL requests no special editor action from the keyboard.
    textField.setImeOptions(EditorInfo.IME_NULL);
    return rootView;
  }

  @Override
  public void setTitleText(CharSequence mask) {
    // Any value is written, null or empty included, with no hasText check; setValue does the same.
    textField.setValueText(mask);
  }

  @Override
  public void setEditable(boolean editable) {
    textField.setLongType(editable);
  }

  @Override
  public void setSelection(int start, int stop) {
    // EditText.setSelection throws IndexOutOfBoundsException when start or stop lies outside the
    // text, so both must be between 0 and length().
    textField.valueView.setSelection(start, stop);
  }

  @Override
  public void setFilters(InputFilter[] filters) {
    textField.setEditTextFilters(filters);
  }

  @Override
  public boolean isEditable() {
    // The field counts as editable only while it has focus.
    return textField.hasFocus();
  }

  @Override
  public void setInputType(int inputType) {
    // inputType goes to setTextSelection; setDividerVisibility is the method that sets the field's
    // input type.
    textField.setTextSelection(inputType);
  }

  @Override
  public int length() {
    return textField.getValueLength();
  }

  @Override
  public void setSubtitle(String subtitle) {
    if (subtitle != null) {
      if (StringUtils2.hasText(subtitle)) {
        textField.setHintTextProvider(new CharSequenceProvider(subtitle));
      }
    }
  }

  @Override
  public void setIcon(IconConfig iconModel) {
    // Only View.VISIBLE shows the icon; INVISIBLE and GONE both hide it.
    boolean isVisible = iconModel.mVisibility == View.VISIBLE;
    textField.setIconVisible(isVisible);
  }

  @Override
  public void setError(String footer) {
    // setError writes the subtitle with the error state off, setHint with it on, and setTitle
    // without touching it, so the last of the three decides what the subtitle line shows.
    textField.setError(false);
    textField.setSubtitleText(footer);
  }

  @Override
  public void setHint(String footer) {
    textField.setError(true);
    textField.setSubtitleText(footer);
  }

  @Override
  public void setTitle(String title) {
    textField.setSubtitleText(title);
  }

  @Override
  public void setStyle(ChangeListener listener) {
    // A null listener passes null as the focus listener; otherwise focus changes reach listener
    // through a FocusChangeAdapter.
    textField.setFocusChangeListener(listener == null ? null : new FocusChangeAdapter(listener, 1));
  }

  @Override
  public void setDividerVisibility(int type) {
    // type is passed on as the field's input type.
    textField.setInputType(type);
  }

  @Override
  public Context getContext() {
    return rootView.getContext();
  }

  @Override
  public void addTextWatcher(TextWatcher watcher) {
    textField.addTextWatcher(watcher);
  }

  @Override
  public void removeTextWatcher(TextWatcher watcher) {
    textField.removeTextWatcher(watcher);
  }

  @Override
  public void addSpacer(DesignSpacer spacer) {
    spacerLayout.setSpacerStyle(spacer.getOffset());
  }

  @Override
  public void setKeyListener(KeyListener keyListener) {
    textField.setKeyListener(keyListener);
  }

  @Override
  public void bindAction(ItemActionDispatcher itemActionDispatcher) {
    suggestWrapper.setSolriNixActionListener(itemActionDispatcher);
  }

  @Override
  public void bindModel(SuggestChipFilter model) {
    suggestWrapper.setSuggestFilter(model);
  }

  @Override
  public void setOnIconClickListener(View.OnClickListener listener) {
    suggestWrapper.setOnActionButtonClickListener(listener);
  }

  @Override
  public MaskedTextChangedListener createSuggestions(String mask, ListenerDispatcher listener,
                                  List leftPart,
                                  List rightPart) {
    // rightPart is run through MappingFunction(2) to produce the elements the loop below reads as
    // MaskNotation.
    ArrayList mapped = CollectionUtils2.map(rightPart, new MappingFunction(2));
    // The strategy is fixed to WHOLE_STRING, so the switch below only ever sees that constant's
    // ordinal.
    AffinityCalculationStrategy strategy = AffinityCalculationStrategy.WHOLE_STRING;
    EditText editText = textField.valueView;
    ArrayList<Notation> notations = new ArrayList<>();
    // Each mapped element must be a MaskNotation or the cast throws ClassCastException; each one
    // becomes a library Notation with the same symbol, allowed characters and optional flag, and
    // an empty rightPart gives no custom notations.
    for (MaskNotation notation : (ArrayList<MaskNotation>) mapped) {
      notations.add(new Notation(notation.symbol, notation.allowedCharacters, notation.optional));
    }
    // Translate the design system strategy into the input mask library's strategy
    com.redmadrobot.inputmask.helper.AffinityCalculationStrategy maskStrategy;
    // The translation goes by ordinal, so it depends on the design-system enum declaring its four
    // constants in the order of these cases; any ordinal above 3 ends in
    // NoWhenBranchMatchedException.
    switch (strategy.ordinal()) {
      case 0:
        maskStrategy = com.redmadrobot.inputmask.helper.AffinityCalculationStrategy.WHOLE_STRING;
        break;
      case 1:
        maskStrategy = com.redmadrobot.inputmask.helper.AffinityCalculationStrategy.PREFIX;
        break;
      case 2:
        maskStrategy = com.redmadrobot.inputmask.helper.AffinityCalculationStrategy.CAPACITY;
        break;
      case 3:
        maskStrategy = com.redmadrobot.inputmask.helper.AffinityCalculationStrategy.EXTRACTED_VALUE_CAPACITY;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    // Value changes from the mask reach the ListenerDispatcher through this forwarder.
    ValueChangeForwarder valueListener = new ValueChangeForwarder(listener);
    // installOn attaches the mask listener to the field's EditText with mask as the primary
    // format, leftPart as the affine formats and autocomplete off, and returns that listener.
    MaskedTextChangedListener maskListener = MaskedTextChangedListener.installOn(editText, mask, leftPart, notations, maskStrategy, false, valueListener);
    // This uses the same setter as setStyle with a TextFieldFocusListener for this field, so
    // whichever of the two runs last sets the field's focus listener.
    textField.setFocusChangeListener(new TextFieldFocusListener(textField));
    return maskListener;
  }

  @Override
  public MaskedTextChangedListener createValidator(String mask, MaskValueListener updateListener) {
    // The given mask passes through unchanged, unlike the date field, which always uses its own
    // fixed mask.
    return textField.createMask(mask, updateListener);
  }

  @Override
  public void setMenuItems(List<? extends SuggestChipItem> items) {
    // A new ArrayList is built from items, the type setSuggestValues takes, so the wrapper does
    // not see later changes to the caller's list; null items throw NullPointerException.
    ArrayList<SuggestChipItem> arrayList = new ArrayList<>(items);
    suggestWrapper.setSuggestValues(arrayList);
  }

  @Override
  public void setValue(String value) {
    textField.setValueText(value);
  }

  // The interface's other names for the same setters.

  @Override
  public void setSubtitleText(String subtitle) {
    setSubtitle(subtitle);
  }

  @Override
  public void setHintText(String hint) {
    setHint(hint);
  }

  @Override
  public void setErrorText(String error) {
    setError(error);
  }

  @Override
  public void setDescriptionText(String description) {
    setTitle(description);
  }

  @Override
  public void setSpacer(DesignSpacer spacer) {
    addSpacer(spacer);
  }

  // The money field's view (MoneyFieldView) and its listeners name these setters so.

  /** The suggestion chips' listeners (bindAction). */
  public void setSuggestAdapter(ItemActionDispatcher itemActionDispatcher) {
    bindAction(itemActionDispatcher);
  }

  /** The suggestions' action button (setOnIconClickListener). */
  public void setOnSuggestClickListener(View.OnClickListener listener) {
    setOnIconClickListener(listener);
  }

  /** The filter of the suggestion chips (bindModel). */
  public void setSuggestionsVisible(SuggestChipFilter model) {
    bindModel(model);
  }

  /** The filter of the suggestion chips, as a later change sets it (bindModel). */
  public void setFilter(SuggestChipFilter model) {
    bindModel(model);
  }

  /** The suggestion chips (setMenuItems). */
  public void setSuggestions(List<? extends SuggestChipItem> items) {
    setMenuItems(items);
  }

  /** The field's focus changes go to listener (setStyle). */
  public void setFocusListener(ChangeListener listener) {
    setStyle(listener);
  }

  /** The plain description under the field again, in place of an error (setError). */
  public void resetDescription(String description) {
    setError(description);
  }
}
