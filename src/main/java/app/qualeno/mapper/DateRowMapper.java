/*
 * Builds the view state for a collection header from its model. It copies the title, description,
 * image, type and disclaimer, and formats the date in one of two ways chosen by a collection
 * setting.
 */
package app.qualeno.mapper;

import converter.Converter;

import util.time.DateFormatters;

import app.resources.ResourceText;

import qualeno.model.QualeNoModel;

import java.time.ZonedDateTime;

import ru.melrano.investor.R;

import qualeno.CollectionSettings;

import app.instrument.model.QualeNoViewState;

public final class DateRowMapper extends Converter<QualeNoModel, QualeNoViewState> {
    public final CollectionSettings settings;
    public final ResourceText stringProvider;

    public DateRowMapper(CollectionSettings collectionSettings, ResourceText resourceText) {
        this.settings = collectionSettings;
        this.stringProvider = resourceText;
    }

    @Override // app.converter.Converter
    public final QualeNoViewState convert(QualeNoModel qualeNoModel) {
        String formatDefault;
        QualeNoModel qualeNoModel2 = qualeNoModel;
        String str = qualeNoModel2.title;
        String str2 = qualeNoModel2.description;
        CollectionSettings collectionSettings = this.settings;
        ResourceText resourceText = this.stringProvider;
        ZonedDateTime zonedDateTime = qualeNoModel2.date;
        // With the update setting on, the date is written as numeric day, month and year and
        // inserted into the updating-date string resource.
        if (collectionSettings.isUpdateCollectionBySetting()) {
            Object[] objArr = new Object[1];
            objArr[0] = zonedDateTime != null ? zonedDateTime.format(DateFormatters.ofPattern("dd.MM.yyyy")) : null;
            // A missing date still fills the template with an empty string rather than null, so
            // the resource text is always produced.
            if (objArr[0] == null) {
                objArr[0] = "";
            }
            formatDefault = ResourceText.ResourceTextDefaults.formatDefault(resourceText, R.string.tech_ixvano_updating_date, objArr);
        } else {
            // Otherwise only the day and the month name appear, with no leading zero on the day,
            // and a missing date yields an empty string.
            String format = zonedDateTime != null ? zonedDateTime.format(DateFormatters.ofPattern("d MMMM")) : null;
            formatDefault = format == null ? "" : format;
        }
        return new QualeNoViewState(str, str2, formatDefault, qualeNoModel2.imageUrl, qualeNoModel2.type, qualeNoModel2.disclaimer);
    }
}
