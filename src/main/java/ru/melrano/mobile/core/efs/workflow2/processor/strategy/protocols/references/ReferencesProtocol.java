package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references;

import androidx.annotation.Keep;

import ru.melrano.mobile.core.efs.workflow2.models.data.Reference;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol;

/**
 * A widget that is told when the workflow's reference data changes.
 */
@Keep
public interface ReferencesProtocol extends StrategyProtocol {

    void onReferencesUpdate(References references);

    /** The reference that the widget's value was picked from; null when it has none. */
    Reference retrieveReference();

    /** Tells l of each change of the widget's reference. */
    Subscription onReferenceChanged(OnValueChanged<Reference> l);
}
