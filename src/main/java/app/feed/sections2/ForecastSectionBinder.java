/*
 * Renders a forecast section as a list of SimpleInstrumentCell rows, one per forecast in order,
 * followed by a spacer of the ds_margin_medium dimension. That list is set as the only cell of the
 * container, which must be a SingleCellGroup. Each row is built from the forecast's logo URL, its
 * title, its value text and description, and a color attribute derived from the value's change
 * type.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import celllists.CellLists;
import composite.CompositeSection;
import feed.vo.InstrumentVO;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.Forecast;
import inv.feature.feed.composite.api.composite.model.section.ForecastContentItemContent;
import inv.feature.feed.composite.api.composite.model.section.ForecastContentItemSection;
import inv.feature.feed.composite.api.composite.model.section.ForecastValue;
import inv.feature.feed.composite.impl.presentation.cell.SimpleInstrumentCell;
import inv.network.apollo.type.ChangeType;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class ForecastSectionBinder implements ComponentRenderer {
    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        ForecastContentItemSection forecastContentItemSection = (ForecastContentItemSection) section;
        HeaderedItemList headeredItemList = new HeaderedItemList();
        ForecastContentItemContent forecastContentItemContent = forecastContentItemSection.getData();
        List list = forecastContentItemContent.forecasts;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        // The index is counted by hand. It only goes negative after int overflow, and then
        // throwIndexOverflow throws instead of letting the loop go on with a wrong position.
        int index = 0;
        for (Object obj : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Forecast forecast = (Forecast) obj;
            String itemId = forecast.logoUrl;
            TextVO textVO = new TextVO(forecast.title);
            ForecastValue forecastValue = forecast.value;
            TextVO textVO2 = new TextVO(forecastValue.text);
            // ChangeType.Companion.getColorAttr maps the value's change type to a color attribute
            // for the row.
            int colorAttr = ChangeType.Companion.getColorAttr(ChangeType.Companion, forecastValue.changeType);
            TextVO textVO3 = new TextVO(forecastValue.description);
            // This is true for every forecast except the last. With three forecasts, indexes 0 and
            // 1 give true and index 2 gives false. The flag is the thirteenth InstrumentVO
            // argument.
            boolean notLast = index != CollectionsKt.getLastIndex(forecastContentItemContent.forecasts);
            arrayList.add(new SimpleInstrumentCell(new InstrumentVO(null, itemId, null, textVO, textVO2, colorAttr, textVO3, R.attr.ds_textSecondary, null, 0, 0, false, notLast, 3841)));
            index = nextIndex;
        }
        headeredItemList.addAll(arrayList);
        // The spacer is added after all rows, so it always ends the list, even when there are no
        // forecasts.
        int dimensionPixelSize = host.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium);
        CellLists.Extensions.addCell(headeredItemList, new SpaceCell(dimensionPixelSize, 1));
        ((SingleCellGroup) container).setCell(headeredItemList);
    }
}
