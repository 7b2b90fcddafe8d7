/*
 * ResultValidatorProvider that builds a new DateFormats on each getResultValidator call, so
 * callers never share one instance.
 */
package efs.workflow;

import ru.melrano.mobile.core.efs.workflow2.validators.DateFormats;
import ru.melrano.mobile.core.efs.workflow2.validators.ResultValidatorProvider;

public final class ValidatorFactory implements ResultValidatorProvider {
	@Override
	public final DateFormats getResultValidator() {
		return new DateFormats();
	}
}
