/*
 * View-binding holder for two simple text fields. The first constructor argument becomes firstText
 * and is also the view returned as the root.
 */
package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextFieldsBinding implements ViewBinding {

    public final DesignSimpleTextField firstText;

    public final DesignSimpleTextField secondText;

    public SimpleTextFieldsBinding(DesignSimpleTextField designSimpleTextField, DesignSimpleTextField designSimpleTextField2) {
        this.firstText = designSimpleTextField;
        this.secondText = designSimpleTextField2;
    }

    @Override
    public View getRoot() {
        return this.firstText;
    }
}
