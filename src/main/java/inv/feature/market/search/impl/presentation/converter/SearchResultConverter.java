package inv.feature.market.search.impl.presentation.converter;


import app.convert.ProductCellComparator;
import app.convert.ProductCellMapper;


import instrument.Instrument;

import inv.coreui.cell.RequklerProductCell;

import inv.network.entity.enums.InstrumentType;
import inv.feature.market.search.api.domain.model.SearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import market.query.SearchState;

/**
 * Converter for search result data.
 *
 * Groups the found instruments by instrument type, converts them into cells
 * and sorts each group.
 */
public final class SearchResultConverter {
	public final ProductCellMapper instrumentConverter;

	public SearchResultConverter(ProductCellMapper instrumentConverter) {
		this.instrumentConverter = instrumentConverter;
	}

	/**
	 * Converts a found search result into search state data.
	 *
	 * @param searchResult The search result containing the raw search result data.
	 * @return Search state data containing the sorted and grouped search result data.
	 */
	public final SearchState.SearchStateData toSections(SearchResult.Found searchResult) {
		String query = searchResult.getQuery();
		// A LinkedHashMap keeps the types in first-seen order while grouping. For example,
		// instruments A(X), B(Y), C(X) give {X: [A, C], Y: [B]}.
		LinkedHashMap<InstrumentType, List<Instrument>> grouped = new LinkedHashMap<>();
		for (Instrument instrument : searchResult.getInstruments()) {
			InstrumentType type = instrument.getInstrumentType();
			List<Instrument> group = grouped.get(type);
			if (group == null) {
				group = new ArrayList<>();
				grouped.put(type, group);
			}
			group.add(instrument);
		}
		// The capacity is sized for the number of groups, so filling the map never rehashes. An
		// empty result gives an empty map.
		Map sections = new LinkedHashMap<>(MapsKt.mapCapacity(grouped.size()));
		for (Map.Entry<InstrumentType, List<Instrument>> entry : grouped.entrySet()) {
			List converted = instrumentConverter.convertAll(entry.getValue());
			// A new comparator is made per group. Cells are ordered by ProductCellComparator, and
			// ties are broken by the sortKey function.
			Comparator comparator = new ProductCellComparator<>();
			Comparator<RequklerProductCell.ProductCellVO> sortKey = Comparator.comparing(RequklerProductCell.ProductCellVO::getTitle);
			sections.put(entry.getKey(), CollectionsKt.sortedWith(converted, comparator.thenComparing(sortKey)));
		}
		// The section order is replaced here by the natural ordering of InstrumentType, so the
		// first-seen order from grouping is not kept.
		SortedMap result = MapsKt.toSortedMap(sections);
		return new SearchState.SearchStateData(query, false, result);
	}

}
