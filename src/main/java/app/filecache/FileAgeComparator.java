/*
 * Sorts elements that must be kotlin Triples, with a File second and a Number third, by that
 * file's last-modified time plus the number, smallest sum first.
 */
package app.filecache;

import java.io.File;
import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

public final class FileAgeComparator<T> implements Comparator<T> {

    @Override
    public int compare(T a, T b) {
        Triple<?, ?, ?> one = (Triple<?, ?, ?>) a;
        Triple<?, ?, ?> two = (Triple<?, ?, ?>) b;
        // orders by last modification time plus the entry's extra age
        return ComparisonsKt.compareValues(((File) one.component2()).lastModified() + ((Number) one.component3()).longValue(), ((File) two.component2()).lastModified() + ((Number) two.component3()).longValue());
    }

}
