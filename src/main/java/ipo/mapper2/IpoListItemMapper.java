/*
 * Maps one IPO list model to its list item view state. It copies the id, type, participation,
 * name, end of registration, icon and upgrade flag, and builds the minimum amount line.
 */
package ipo.mapper2;

import app.ipo.state.IpoListViewState;
import app.resources.ResourceText;
import converter.Converter;
import formatting.IpoFormatter;
import ipo.model.IpoListModel;
import ru.melrano.investor.R;

@SuppressWarnings("SpellCheckingInspection")
public final class IpoListItemMapper extends Converter<IpoListModel, IpoListViewState> {

    public final ResourceText resources;

    public IpoListItemMapper(ResourceText resources) {
        this.resources = resources;
    }

    @Override
    public final IpoListViewState convert(IpoListModel source) {
        // The minimum amount is formatted by IpoFormatter and inserted into the
        // ipo_list_min_amount resource string; the eighth argument is the constant true for every
        // item.
        IpoListViewState state = new IpoListViewState(
                source.getId(),
                source.getType(),
                source.getParticipated(),
                source.getName(),
                resources.getFormattedText(R.string.ipo_list_min_amount,
                        IpoFormatter.formatAmount(source.getMinAmount())),
                source.getEndRegistration(),
                source.getIconUrl(),
                true,
                source.getUserUpgradeRequired()
        );
        return state;
    }

}
