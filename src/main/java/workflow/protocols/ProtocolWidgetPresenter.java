/*
 * Combines EventWidgetPresenter with a set of workflow widget protocol interfaces into one
 * abstract base type. The set covers title, description, value, validation, extra validators,
 * error, visibility, style, readonly, closable, references, currency, divider and bottom sheet,
 * plus a requiring-check contract. The class adds no members of its own. A concrete subclass must
 * therefore supply whatever those interfaces leave abstract. Code can then accept a single
 * ProtocolWidgetPresenter wherever it needs a widget that implements the whole set.
 */
package workflow.protocols;

import ru.melrano.mobile.core.efs.workflow2.processor.contracts.RequiringCheckContract;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.currency.RawCurrencyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.description.MutableDescriptionProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.DividerProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.error.MutableErrorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.readonly.ReadonlyProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.references.ReferencesProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.style.MutableStyleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.title.MutableTitleProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.MutableValidationProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.MutableValueProtocol;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.visibility.MutableVisibilityProtocol;

/**
 * Adding or removing an interface here changes the type of every subclass at once, so such a
 * change reaches each widget presenter that extends this class.
 */
public abstract class ProtocolWidgetPresenter extends EventWidgetPresenter implements AdditionalValidatorProtocol, DividerProtocol, RawCurrencyProtocol, ReadonlyProtocol, MutableClosableProtocol, MutableDescriptionProtocol, ReferencesProtocol, MutableTitleProtocol, MutableStyleProtocol, MutableValidationProtocol, MutableErrorProtocol, MutableValueProtocol, MutableVisibilityProtocol, BottomSheetProtocol, RequiringCheckContract {
}
