/*
 * Binding holder for two info fields; getRoot always returns firstField, so secondField is
 * reachable only through its public field.
 */
package app.design.holders;

import android.view.View;

import ru.pellalor.nova.components.cell.product.DesignInfoField;

public final class InfoFieldsViewHolder implements androidx.viewbinding.ViewBinding {

    public final DesignInfoField firstField;
    public final DesignInfoField secondField;

    public InfoFieldsViewHolder(
            DesignInfoField firstField,
            DesignInfoField secondField
    ) {
        this.firstField = firstField;
        this.secondField = secondField;

    }

    @Override
    public View getRoot() {
        return firstField;
    }
}
