/*
 * Wraps an oa1.b_2 adapter and forwards each overridden member to it, casting holders to the
 * oa1.a_2.b_2 type in both directions. The constructor builds the wrapped adapter from one table
 * block entry, a text cell factory and a reducer. setContent parses a text and hands the wrapped
 * adapter the parser together with a list of nodes.
 */
package app.table;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import ba1.h_2;
import ba1.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oa1.c_2;

import ru.melrano.investor.R;

import vc1.p;
import vc1.s_2;

public final class TableBlockAdapter extends oa1.a_2 {

    public final oa1.b_2 adapter;

    public TableBlockAdapter() {
        c_2 textCellFactory = new c_2(R.id.text);
        SparseArray viewTypes = new SparseArray<>(3);

        pa1.b_2 tableBlock = new pa1.b_2(R.layout.table_block,
            R.id.table, R.layout.table_text);

        // The SparseArray gets a single entry, keyed by the hashCode of the qc1.a_2 class rather
        // than a fixed constant.
        viewTypes.append(qc1.a_2.class.hashCode(), tableBlock);
        j_2.a_2 reducer = new j_2.a_2();
        adapter = new oa1.b_2(viewTypes, (oa1.a_2.a_3) textCellFactory, reducer);
  }

    @Override
    public final RecyclerView.b0_2 D(RecyclerView parent, int viewType) {
        // The cast requires the wrapped adapter's holders to be of type oa1.a_2.b_2, and holders
        // passed back to B are cast the same way.
        return (oa1.a_2.b_2) adapter.D(parent, viewType);
    }

    @Override
    public final void B(RecyclerView.b0_2 holder, int position) {
        adapter.B((oa1.a_2.b_2) holder, position);
    }

    @Override
    public final void I(RecyclerView.b0_2 holder) {
    }

    @Override
    public final int p() {
        return adapter.p();
    }

    @Override
    public final int s(int position) {
        return adapter.s(position);
    }

    @Override
    public final long r(int position) {
        return adapter.r(position);
    }

    public final void setContent(h_2 parser, String text) {
        oa1.b_2 adapter = this.adapter;
        s_2 document = parser.g(text);
        s_2 child = document.b;
        List nodes;
        // When the parsed result has no first node in b, the result itself is passed on as the
        // only node.
        if (child == null) {
            nodes = Collections.singletonList(document);
        } else {
            ArrayList list = new ArrayList<>();
            nodes = list;
            s_2 next;
            // Split the parsed document into its detached top-level nodes
            for (; child != null; child = next) {
                // Nodes of type p are left out of the list, but they still reach the f() call
                // below.
                if (!(child instanceof p)) {
                    list.add(child);
                }
                // e is read before f() runs on the node, so the walk reaches the next sibling
                // whatever f() does to the node's links.
                next = child.e;
                child.f();
            }
        }
        adapter.N(parser, nodes);
    }
}
