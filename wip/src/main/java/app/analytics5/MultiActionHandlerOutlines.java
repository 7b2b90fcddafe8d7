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

/**
 * Moved unchanged out of MultiActionHandler (app/analytics5/MultiActionHandler.java): its roles other
 * than the workflow's custom network event (the Retrofit converter, the chip group listener and the
 * ee1.f_2 callback), since nothing in the build or in the workflow engine constructs it for them.
 * They go back into that class when a caller that needs them joins the build.
 */
final class MultiActionHandlerOutlines {
    public final Object primary = null;
    public final Object secondary = null;
    public final Object tertiary = null;

    // role: the Retrofit converter role (fb.m_2.a_2)
    public final Object convert(Object object) throws IOException {
        // Here the slots must be the annotations, the converter factory and the target type, in
        // that order.
        return BodyUnwrappingConverterFactory.readResponseBody((Annotation[])this.primary, (BodyUnwrappingConverterFactory)this.secondary, (Type)this.tertiary, (okhttp3.ResponseBody)object);
    }

    // role: the chip group role (ChipGroup.d_2)
    // Maps the checked chip ids to the titles at the same index and passes them on.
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

    // role: the ee1.f_2 role
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }

}
