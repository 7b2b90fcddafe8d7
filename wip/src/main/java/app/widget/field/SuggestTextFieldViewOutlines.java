package app.widget.field;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import mapping.MappingFunction;
import app.util.MultiplexCallback;
import ru.pellalor.nova.components.editable.inputmask.AffinityCalculationStrategy;
import ru.pellalor.nova.components.view.NovaTextInputEditText;
import ui.listeners2.TextFieldFocusListener;
import ui.listeners2.ValueChangeForwarder;
import mask.MaskNotation;
import mask.MaskValueListener;
import helpers.CollectionUtils2;

/**
 * Moved unchanged out of SuggestTextFieldView (app/widget/field/SuggestTextFieldView.java): its
 * input-mask listener (createValidator, createSuggestions), built on the input-mask library's
 * MaskedTextChangedListener and Notation (lg.a_2, ng.c_2) and the mask notations (mask.*,
 * mapping.MappingFunction), which still wait outside the build, as do the interface methods that
 * they override (EditableFieldViewHolderOutlines). SuggestTextFieldView masks the field meanwhile
 * through MaskedValueWatcher. They go back when those compile.
 */
final class SuggestTextFieldViewOutlines {

  @Override
  public lg.a_2 createValidator(String mask, MaskValueListener updateListener) {
    return textField.createMask(mask, updateListener);
  }

  /**
   * Builds the mask from the mask text, leftPart and custom notations taken from rightPart. It
   * then installs a TextFieldFocusListener as the field's focus listener.
   */
  @Override
  public lg.a_2 createSuggestions(String mask, MultiplexCallback listener,
                                  List leftPart,
                                  List rightPart) {
    // Every mapped element must be a MaskNotation, or the cast in the loop below throws
    // ClassCastException.
    ArrayList mapped = CollectionUtils2.map(rightPart, new MappingFunction(2));
    AffinityCalculationStrategy strategy = AffinityCalculationStrategy.WHOLE_STRING;
    lg.a_2.a_3 companion = lg.a_2.m;
    NovaTextInputEditText editText = textField.editText;
    ArrayList<ng.c_2> notations = new ArrayList<>();
    for (MaskNotation notation : (ArrayList<MaskNotation>) mapped) {
      // Each notation's symbol, allowed characters and optional flag are copied unchanged.
      notations.add(new ng.c_2(notation.symbol, notation.allowedCharacters, notation.optional));
    }
    // Translate the design system strategy into the input mask library's strategy
    com.redmadrobot.inputmask.helper.AffinityCalculationStrategy maskStrategy;
    // The mapping goes by ordinal, so both enums must list their constants in the same order. An
    // ordinal above 3 throws NoWhenBranchMatchedException.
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
    // Value changes from the mask reach the MultiplexCallback through this forwarder.
    ValueChangeForwarder valueListener = new ValueChangeForwarder(listener);
    lg.a_2 maskListener = companion.a(editText, mask, leftPart, notations, maskStrategy, false, valueListener);
    textField.setFocusChangeListener(new TextFieldFocusListener(textField));
    return maskListener;
  }

}
