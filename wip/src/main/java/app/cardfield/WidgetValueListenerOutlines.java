package app.cardfield;

import java.math.BigInteger;
import app.efs.binding.ResourceSelectWidget;
import app.text.StringUtils2;
import app.widget2.HintBannerViewHolder;
import editable.seekbar.RangeSeekBarViewHolder;
import efs.validation.ValidateResult;
import field.widget.ReadonlyTextFieldViewHolder;
import radio.group.ReferenceListPresenter;
import style.field.FieldStyleData;
import widget.choose.QuarterValue;
import widget.input.InputWidgetPresenter;
import workflow.amount.widget.TitledWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;

/**
 * Moved unchanged out of WidgetValueListener (app/cardfield/WidgetValueListener.java): the cases 6, 8, default of its switch (case 10, the range seek bar's minimum text, and case 9 are back since session 25),
 * whose targets (InputWidgetPresenter's captureNextInput, HintBannerViewHolder and the others) still wait outside the build. They go back into that switch when those compile.
 * Case 0 (the card field's presenter) is back since session 24. So is case 4 (the quarter field's value: its rules on each change, its error and its value listeners):
 * the presenter holds the error as errorState and the listeners as valueActionHandler (one edited line each). So is case 3
 * (the read-only quantity's later value), verbatim. So is case 7 (the text field's style on its read-only holder), verbatim (session 24).
 * Session 25: case 1 (the checkbox's error) is back: CheckboxView holds its holder as viewHolder, and updateChecked is the
 * holder's setRequired (the control's error tint, DesignCheckableField.setControlErrorIfPossible), not setChecked. Case 5 (the
 * select's later description) is back: its target is TitleWidgetView (the one view that builds kind 5), whose holder shows the
 * description through setTitle, as its onBind does.
 * Case 9 (the reference list's value check, ReferenceListPresenter) is back (session 25, part KND): its
 * listenHandler is the presenter's one ListenValueActionHandler, actionHandler (one edited line).
 */
final class WidgetValueListenerOutlines {

    int kind;

    Object target;

    void dispatch(Object oldValue, Object newValue) {
        switch (kind) {
            case 6: {
                InputWidgetPresenter presenter = (InputWidgetPresenter) target;
                String previous = (String) oldValue;
                String current = (String) newValue;
                // Only the first change after captureNextInput is set is examined. The flag is
                // cleared even when either value is null.
                if (presenter.captureNextInput) {
                    presenter.captureNextInput = false;
                    if (current != null && previous != null) {
                        ObservableValue<String> typedText = presenter.typedText;
                        // Keep only the part appended after the previous value.
                        if (current.length() > previous.length()) {
                            // For example, previous "12" and current "1234" yield "34". Only
                            // lengths are compared, and the prefix itself is not checked.
                            typedText.update(current.substring(previous.length()));
                        } else {
                            typedText.update("");
                        }
                    }
                }
                break;
            }
            case 8: {
                HintBannerViewHolder holder = (HintBannerViewHolder) target;
                holder.onStyleChanged((FieldStyleData) newValue);
                break;
            }
            default: {
                ResourceSelectWidget selectWidget = (ResourceSelectWidget) target;
                // "noicon" in any letter case gives iconType 1. Anything else, including null,
                // gives 0.
                selectWidget.iconType = "noicon".equalsIgnoreCase((String) newValue) ? 1 : 0;
            }
        }
    }
}
