/*
 * Generic factory that creates a widget view holder from factory data. SimpleViewHolderFactory
 * fixes the types to WidgetButtonHolder and styled data, while RawViewHolderFactory extends the
 * raw type, so its arguments are not type checked.
 */
package app.widget4;

import app.efs.presentation.WidgetButtonHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public interface ViewHolderFactory<ViewHolder extends WidgetViewHolder, Data extends ButtonFactoryData> {
    ViewHolder createViewHolder(Data data);

    interface SimpleViewHolderFactory extends ViewHolderFactory<WidgetButtonHolder, ButtonFactoryData.Styled> {
    }

    interface RawViewHolderFactory extends ViewHolderFactory {
    }
}
