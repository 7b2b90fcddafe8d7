/*
 * Renders a market-indicator section as one horizontally scrolling cell followed by a spacer. The
 * data is mapped in two passes. First each MarketIndicator becomes a MarketIndicatorVO holding its
 * logo URL, title, last price, price-change text, a color attribute for that change and a list of
 * ValueVO for its sub-values. Then each VO is wrapped in a MarketIndicatorCell. The cells go into
 * a HorizontalRecyclerCell with start and end spacing of ds_margin_xsmall, and the result is set
 * as the only cell of the container, which must be a SingleCellGroup.
 */
package app.feed.sections2;

import android.content.Context;

import app.cells.BindableItem;
import inv.requkler.cell.CellContainer;
import app.cells.HeaderedItemList;
import app.cells.SingleCellGroup;
import composite.CompositeSection;
import fensavex.MarketIndicatorVO;
import fensavex.ValueVO;
import feed.vo.TextVO;
import inv.coreui.cell.SpaceCell;
import inv.feature.feed.composite.api.composite.model.section.ChangeText;
import inv.feature.feed.composite.api.composite.model.section.IndicatorValue;
import inv.feature.feed.composite.api.composite.model.section.MarketIndicator;
import inv.feature.feed.composite.api.composite.model.section.MarketIndicatorContentItemSection;
import inv.feature.feed.composite.impl.presentation.cell.HorizontalRecyclerCell;
import inv.feature.feed.composite.impl.presentation.cell.MarketIndicatorCell;
import inv.network.apollo.type.ChangeType;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;
import app.ui.spacing.StartEndSpacingDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class MarketIndicatorSectionBinder implements ComponentRenderer {
    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        MarketIndicatorContentItemSection marketIndicatorContentItemSection = (MarketIndicatorContentItemSection) section;
        HeaderedItemList headeredItemList = new HeaderedItemList();
        List<MarketIndicator> indicatorsList = marketIndicatorContentItemSection.getData().getMarketIndicators();
        ArrayList indicatorsAsVO = new ArrayList(CollectionsKt.collectionSizeOrDefault(indicatorsList, 10));
        // Indicators keep their order. An empty list still yields a horizontal cell, just with no
        // items.
        for (MarketIndicator marketIndicator : indicatorsList) {
            String str = marketIndicator.getLogoUrl();
            TextVO textVO = new TextVO(marketIndicator.title);
            TextVO textVO2 = new TextVO(marketIndicator.getLastPrice());
            ChangeText changeText = marketIndicator.getLastPriceChange();
            TextVO textVO3 = new TextVO(changeText.getValue());
            // The color attribute comes from the change type of the last-price change. Each
            // sub-value below uses the same mapping.
            int colorAttr = ChangeType.Companion.getColorAttr(ChangeType.Companion, changeText.changeType);
            List list = marketIndicator.getIndicatorValues();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each indicator value becomes a ValueVO made of its name, its change value and
                // the color for its change type, in the original order.
                IndicatorValue indicatorValue = (IndicatorValue) iterator.next();
                ChangeText valueChange = indicatorValue.getChangeText();
                arrayList.add(new ValueVO(new TextVO(indicatorValue.getName()), new TextVO(valueChange.getValue()), ChangeType.Companion.getColorAttr(ChangeType.Companion, valueChange.changeType)));
            }
            indicatorsAsVO.add(new MarketIndicatorVO(str, textVO, textVO2, textVO3, colorAttr, arrayList));
        }
        // The second pass wraps each VO in one cell, one to one, keeping the order.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(indicatorsAsVO, 10));
        Iterator voIterator = indicatorsAsVO.iterator();
        while (voIterator.hasNext()) {
            arrayList2.add(new MarketIndicatorCell((MarketIndicatorVO) voIterator.next()));
        }
        // requireContext throws IllegalStateException when the fragment is not attached, so render
        // must run while the host fragment is attached.
        Context requireContext = host.getFragment().requireContext();
        StartEndSpacingDecoration startEndSpacingDecoration = new StartEndSpacingDecoration(requireContext, R.dimen.ds_margin_xsmall);
        BindableItem[] elements = new BindableItem[2];
        elements[0] = new HorizontalRecyclerCell(arrayList2, startEndSpacingDecoration);
        elements[1] = new SpaceCell(host.getFragment().getResources().getDimensionPixelSize(R.dimen.ds_margin_medium), 1);
        headeredItemList.addAll(CollectionsKt.listOf(elements));
        ((SingleCellGroup) container).setCell(headeredItemList);
    }
}
