package androidx.fragment.app;

import app.function.ResultConsumer;

import radio.group.ReferenceListPresenter;

/**
 * A kind-tagged consumer as the tree constructs it ({@code new m_2(presenter, 1)}). Kind 1, the
 * radio group's pick (RadioGroupView hands it to CheckedChangeAdapter, which gives it the picked
 * item's value): the value goes into ReferenceListPresenter's value as a change from the UI.
 */
public final class m_2 implements ResultConsumer<Object> {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            default: {
                ReferenceListPresenter presenter = (ReferenceListPresenter) this.target;
                presenter.value.updateFromUI((String) result);
            }
        }
    }
}
