/*
 * Formats an offset timestamp as "dd.MM.yyyy, HH:mm" and puts it into the ipo_list_msk resource
 * template. A null or empty input skips both steps and returns "".
 */
package ipo.mapper;

import app.format3.PathResolver;
import util.time.DateFormatters;
import app.resources.ResourceText;
import ru.melrano.investor.R;

public final class DateFormatter {

	public final ResourceText resources;
	public final PathResolver urlResolver;


	public DateFormatter(
			ResourceText resources,
			PathResolver urlResolver
	) {
		super();
		this.resources = resources;
		this.urlResolver = urlResolver;
	}


	public final String formatMskDate(String s1) {
		boolean isEmpty;
		if (s1 != null && s1.length() != 0) {
			isEmpty = false;
		} else {
			isEmpty = true;
		}

		String formattedDate = "";
		if (!isEmpty) {
			try {
				formattedDate = DateFormatters.format(
						"dd.MM.yyyy, HH:mm",
						DateFormatters.parseDateTime(
								"yyyy-MM-dd'T'HH:mm:ssXXX",
								s1
						)
				);
			} catch (Throwable e) {
			}
			// If parsing or formatting throws, formattedDate is still "", and that empty text goes
			// into the template. The template is applied on every non-empty input, even when the
			// date could not be read.
			formattedDate = resources.getFormattedText(
					R.string.ipo_list_msk,
					formattedDate
			);
		}

		return formattedDate;
	}

}
