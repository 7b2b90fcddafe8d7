package app.analytics5;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import inv.feature.tutorials.article.presentation.fragment.ArticleListFragment;
import inv.network.BodyUnwrappingConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.WorkflowStateMachineImpl;
import ru.melrano.mobile.core.efs.workflow2.models.data.DocumentProperties;
import ru.melrano.mobile.core.efs.workflow2.models.data.EventData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator;

/**
 * Holds three untyped slots whose meaning depends on which interface method is called; each method
 * casts them to its own types, so using an instance outside its role throws ClassCastException.
 */
public final class MultiActionHandler
implements fb.m_2.a_2, ChipGroup.d_2, ee1.f_2, NetworkNavigator.CustomEvent {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public MultiActionHandler(Object obj, Object obj2, Object obj3) {
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override
    public final Object convert(Object object) throws IOException {
        // Here the slots must be the annotations, the converter factory and the target type, in
        // that order.
        return BodyUnwrappingConverterFactory.readResponseBody((Annotation[])this.primary, (BodyUnwrappingConverterFactory)this.secondary, (Type)this.tertiary, (okhttp3.ResponseBody)object);
    }

    @Override
    public final ra1.f_2 doEvent(WorkflowRepository workflowRepository, WorkflowResponse response) {
        // Here the slots are the state machine, the event name and the document properties.
        WorkflowStateMachineImpl stateMachine = (WorkflowStateMachineImpl)this.primary;
        String eventName = (String)this.secondary;
        DocumentProperties documentProperties = (DocumentProperties)this.tertiary;
        String string = stateMachine.pid;
        EventData.Companion.builder().setCmd("EVENT").setName(eventName).setDocumentProperties(documentProperties).build();
        // Throws NullPointerException before any request is sent if the machine's data is null.
        stateMachine.data.getClass();
        return workflowRepository.doEvent("EVENT", string, eventName, new WorkflowRequest((DocumentProperties)null));
    }

    // Maps the checked chip ids to the titles at the same index and passes them on.
    @Override
    public final void i(ChipGroup chipGroup, ArrayList arrayList) {
        Function1 callback = (Function1)this.primary;
        List chips = (List)this.secondary;
        List titles = (List)this.tertiary;
        KProperty<Object>[] arrkProperty = ArticleListFragment.delegatedProperties;
        ArrayList selected = new ArrayList<>();
        // Output follows the order of the checked ids, and titles must line up with chips by
        // position: chip ids 10, 20, 30 with titles A, B, C and checked ids 30, 10 give [C, A].
        for (Integer n : (ArrayList<Integer>)arrayList) {
            String title = null;
            if (chips != null) {
                Iterator iterator = chips.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    int n2 = ((Chip)iterator.next()).getId();
                    int n3 = n != null && n2 == n ? 1 : 0;
                    if (n3 != 0) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    title = (String)titles.get(index);
                }
            }
            // A null chip list, an id with no chip or a null title drops that id instead of
            // failing.
            if (title == null) continue;
            selected.add(title);
        }
        // Runs even when nothing matched, with an empty list.
        callback.invoke(selected);
    }

    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }
}
