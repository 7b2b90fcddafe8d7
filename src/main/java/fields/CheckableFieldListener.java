package fields;


import inv.feature.feed.main.impl.presentation.cell.FeedSectorCell;

import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * One listener class serves three screens, chosen by kind. Kind 1 expects a position provider and
 * a FeedSectorCell; if owner or payload does not match the kind, the casts throw
 * ClassCastException. Kind 0 (the report letter checkbox) and the other kinds (the help chat
 * settings) wait in wip, CheckableFieldListenerOutlines.
 */
public final class CheckableFieldListener implements DesignCheckableField.CheckChangeListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public CheckableFieldListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onCheckedChanged(int position, boolean checked) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 1:
                {
                    Function0 positionProvider = (Function0) owner;
                    FeedSectorCell cell = (FeedSectorCell) payload;
                    // When the provider returns null, the change is dropped and onCheckChanged is
                    // never called.
                    Number number = (Integer) positionProvider.invoke();
                    if (number != null) {
                        int intValue = number.intValue();
                        cell.getOnCheckChanged().invoke(intValue, checked);
                    }
                    return;
                }
        }
    }
}
