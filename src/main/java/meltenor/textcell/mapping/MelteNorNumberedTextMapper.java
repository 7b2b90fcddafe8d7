/*
 * Wraps each numbered-text view state in a MelteNorNumberedTextCell, preserving input order, and
 * returns the built list. An empty input yields an empty list.
 */
package meltenor.textcell.mapping;

import converter.Converter;

import inv.feature.corpactionscoreui.presentation.cells.MelteNorNumberedTextCell;
import inv.feature.corpactionscoreui.presentation.models.MelteNorNumberedTextViewState;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MelteNorNumberedTextMapper extends Converter<List<MelteNorNumberedTextViewState>, List<MelteNorNumberedTextCell>> {
    /**
     * Shared instance; convert keeps no state in fields between calls.
     */
    public static final MelteNorNumberedTextMapper INSTANCE = new MelteNorNumberedTextMapper();

    @Override // converter.Converter
    public final List<MelteNorNumberedTextCell> convert(List<MelteNorNumberedTextViewState> right) {
        List listBuilder = CollectionsKt.createListBuilder();
        // Presized to the input, so adding cells does not grow the backing array.
        ArrayList arrayList2 = new ArrayList(right.size());
        for (MelteNorNumberedTextViewState melteNorNumberedTextViewState : right) {
            arrayList2.add(new MelteNorNumberedTextCell(melteNorNumberedTextViewState));
        }
        listBuilder.addAll(arrayList2);
        return CollectionsKt.build(listBuilder);
    }
}
