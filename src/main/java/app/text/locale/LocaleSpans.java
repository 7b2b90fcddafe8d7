/*
 * Builds Android LocaleList values from a KeyValueList, taking the locale from each element's
 * ValueWrapper value in iteration order. The list is either wrapped in a LocaleSpan or set as a
 * paint's text locales.
 */
package app.text.locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import app.textstyle.StyledTextPaint;
import app.wrappers.KeyValue;
import wrappers.KeyValueList;
import app.wrappers.ValueWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/**
 * Handles locale spans and text locales.
 */
public final class LocaleSpans {
    public static final LocaleSpans INSTANCE = new LocaleSpans();

    public Object createLocaleSpan(KeyValueList localeLangStrings) {
        var mutableList = new ArrayList<Locale>(CollectionsKt.h(localeLangStrings));
        for (Object lang : localeLangStrings) {
            // Each element must be a KeyValue whose value is a ValueWrapper, otherwise the cast
            // throws ClassCastException.
            mutableList.add(((ValueWrapper) ((KeyValue) lang).value).locale);
        }
        var items = mutableList.toArray(new Locale[0]);
        // LocaleList throws if any locale is null or repeated, so duplicate entries in the input
        // make this call fail.
        return new LocaleSpan(new LocaleList(Arrays.copyOf(items, items.length)));
    }

    public void applyTextLocales(StyledTextPaint activeTextPaint, KeyValueList mutableList) {
        var localeCollection = new ArrayList<Locale>(CollectionsKt.h(mutableList));
        for (Object item : mutableList) {
            localeCollection.add(((ValueWrapper) ((KeyValue) item).value).locale);
        }
        var collectionArray = localeCollection.toArray(new Locale[0]);
        // The same extraction as createLocaleSpan, but the result is applied to the paint instead
        // of being returned as a span.
        activeTextPaint.setTextLocales(new LocaleList(Arrays.copyOf(collectionArray, collectionArray.length)));
    }
}
