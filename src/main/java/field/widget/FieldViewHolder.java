package field.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import app.feedback.CallbackGroup;
import app.workflow.reference.ItemActionDispatcher;
import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;
import style.field.IconConfig;

/**
 * Contract for a field row that is not typed into. Unlike the editable variant, setStyle takes a
 * CallbackGroup.
 */
public interface FieldViewHolder extends WidgetViewHolder {

    void setStyle(CallbackGroup callbackGroup);

    void setClickListener(View.OnClickListener clickListener);

    void setIcon(IconConfig iconConfig);

    void setValueText(String value);

    void setSpacer(DesignSpacer spacer);

    void setSubtitleText(String subtitle);

    void setHintText(String hint);

    void setErrorText(String error);

    void setDescriptionText(String description);

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    void setDividerVisibility(int visibility);

    Context getContext();

    @Override
    View getView();

    void setTitleText(CharSequence title);

    void addTextWatcher(TextWatcher watcher);

    void removeTextWatcher(TextWatcher watcher);

    void bindAction(ItemActionDispatcher itemActionDispatcher);

    /**
     * Masks the field by mask (an input-mask format) as it is typed; updateListener gets what the
     * mask takes in. Returns the mask's text watcher.
     */
    TextWatcher createValidator(String mask, mask.MaskValueListener updateListener);

    void setOnIconClickListener(View.OnClickListener listener);

    void setMenuItems(List<? extends SuggestChipItem> items);

    void bindModel(SuggestChipFilter suggestChipFilter);

    // The names that the date field's view calls and its holder implements.

    void setSubtitle(String subtitle);

    void setCaption(String caption);

    void setError(String error);

    void setHint(String hint);

    void setTitle(String title);

    void addSpacer(DesignSpacer spacer);

    /**
     * Shows text under the field as its plain (not error) footer.
     */
    void setFooter(String footer);
}
