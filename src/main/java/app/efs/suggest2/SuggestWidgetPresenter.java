/*
 * Keeps the suggestion chips of one workflow widget field and reports the user's choice and
 * deletions when the widget completes. onCreate must run first: it takes the first field, that
 * field's reference key and a mapper, and every later method reads these. References arriving
 * through onReferencesUpdate are mapped into chips and published through the observable items, and
 * onSuggestionsUpdate lets callers subscribe to them. Select and delete calls change the chips in
 * place and record selectedId and deletedIds, which onComplete writes out as result data keyed by
 * the field id.
 */
package app.efs.suggest2;

import app.util.ListenerDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import kotlin.collections.CollectionsKt;

import app.workflow.reference.ReferenceItemMapper;

import app.functions.ItemFunction;
import app.functions.ItemTransform;

import app.common.CollectionUtils2;
import app.common.StringUtils2;

import solrinix.SuggestChipItem;

import injector.InjectorRegistry;

import app.portfolio.sort.DispatchingFunction;

import app.widget.input.PairChangeListener;

import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.suggest.SuggestHolderProtocol;

public final class SuggestWidgetPresenter extends WidgetPresenter implements SuggestHolderProtocol {

    /**
     * Starts as an empty list, and every change is published through update, so subscribers see
     * each new list.
     */
    public final NonNullObservableValue<List<SuggestChipItem>> items = new NonNullObservableValue<>(Collections.emptyList());

    /**
     * Values of deleted reference items in call order; a value deleted twice is recorded twice.
     */
    public final ArrayList deletedIds = new ArrayList();

    public Field currentField;

    public ReferenceItemMapper suggestMapper;

    public String referenceId = "";

    /**
     * Null when nothing is selected, and onSuggestSelect(null) resets it to null.
     */
    public String selectedId;


    // Maps the items twice and publishes the result only if the list changed.
    public final void transformItems(final Function<SuggestChipItem, SuggestChipItem> function) {
        final NonNullObservableValue<List<SuggestChipItem>> items = this.items;
        List<SuggestChipItem> list = items.get();
        // ItemFunction(2) is applied to each chip before the caller's function sees it.
        List<SuggestChipItem> mapped = CollectionUtils2.map(
                CollectionUtils2.map(list, new ItemFunction(2)),
                function
        );
        if (!mapped.equals(list)) {
            items.update(mapped);
        }
    }


    @Override
    public List<ReferenceItem> currentSuggestions() {
        ReferenceItemMapper referenceItemMapper = this.suggestMapper;
        List<SuggestChipItem> data = this.items.get();
        // Fails with NullPointerException when called before onCreate has created the mapper.
        referenceItemMapper.getClass();
        return ReferenceItemMapper.toReferenceItems(data);
    }

    @Override
    public void onComplete(OnCompleteInfo onCompleteInfo) {
        // With field id "city" the keys become "city:selected" and "city:deleted", and the whole
        // deleted list is stored as one value.
        if (StringUtils2.isNotEmpty(this.selectedId)) {
            this.addResultData(this.currentField.getId() + ":selected", this.selectedId);
        }
        ArrayList arrayList = this.deletedIds;
        if (!CollectionUtils2.isEmpty(arrayList)) {
            this.addResultData(this.currentField.getId() + ":deleted", arrayList);
        }
    }

    @Override
    public final void onCreate(WidgetData data, String language) {
        super.onCreate(data, language);
        Object obj = CollectionUtils2.first(data.getWidget().getFields());
        Field f = (Field) obj;
        this.currentField = f;
        this.referenceId = f.getReferenceId();

        // The mapper is built from the component of the injector registered under this presenter's
        // injector key.
        this.suggestMapper = new ReferenceItemMapper(InjectorRegistry.getInjector(this.getInjectorKey()).getComponent());
    }

    @Override
    public void onReferencesUpdate(References references) {
        Reference referenceByKey = references.getReferenceByKey(referenceId);
        // A references update that lacks this field's key leaves the current chips unchanged.
        if (referenceByKey != null) {
            ReferenceItemMapper mapper = this.suggestMapper;
            Iterable<ReferenceItem> data = referenceByKey.getReferences();
            mapper.getClass();
            // The helper supplies the capacity, and chips are appended in the order the reference
            // items are iterated.
            ArrayList<SuggestChipItem> chipItems = new ArrayList<>(CollectionsKt.h(data));
            Iterator<ReferenceItem> it = data.iterator();
            while (it.hasNext()) {
                ReferenceItem referenceItem = it.next();
                SuggestChipItem chipItem = mapper.toCellModel(referenceItem);
                chipItems.add(chipItem);
            }

            // Replaces the whole chip list and publishes it even when it equals the previous one.
            items.update(chipItems);
        }
    }

    @Override
    public void onSuggestDelete(ReferenceItem referenceItem) {
        String referenceItemValue = referenceItem.getValue();
        // The value is recorded before filtering, so it is reported even if no chip matches it.
        deletedIds.add(referenceItemValue);

        final NonNullObservableValue<List<SuggestChipItem>> items = this.items;
        final List<SuggestChipItem> current = items.get();
        final ListenerDispatcher listenerDispatcher = new ListenerDispatcher(referenceItemValue, 27);
        final List<SuggestChipItem> result = CollectionUtils2.filter(current, listenerDispatcher);
        // Without this check every delete would publish an unchanged list to subscribers.
        if (!current.equals(result)) {
            items.update(result);
        }
    }

    @Override
    public void onSuggestSelect(ReferenceItem referenceItem) {
        if (referenceItem == null) {
            this.selectedId = null;
            final ItemTransform transform = new ItemTransform(2);
            this.transformItems(transform);
        } else {

            // selectedId is the chip's value after mapping, not a value read directly from the
            // reference item.
            final SuggestChipItem suggestChipItem = suggestMapper.toCellModel(referenceItem);
            final String selectedValue = suggestChipItem.value;
            selectedId = selectedValue;

            final DispatchingFunction dispatchingFunction = new DispatchingFunction(this, 3);
            this.transformItems(dispatchingFunction);
        }
    }

    @Override
    public Subscription onSuggestionsUpdate(final OnNonNullValueChanged<List<ReferenceItem>> listenerBinder) {
        // The listener is wrapped together with this presenter so that subscribers receive changes
        // of the chip list, and the returned subscription comes straight from items.
        final PairChangeListener pairChangeListener = new PairChangeListener(1, this, listenerBinder);
        final NonNullObservableValue value = this.items;
        return value.subscribeToAllChanges(pairChangeListener);
    }
}
