/*
 * Sorts elements that must be kotlin Triples holding a File second by that file's last-modified
 * time, earliest first; the first and third elements are ignored.
 */
package app.filecache;

import java.io.File;
import java.util.Comparator;

import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

public final class FileModifiedComparator<T> implements Comparator<T> {

    @Override
    public int compare(T a, T b) {
        Triple<?, ?, ?> one = (Triple<?, ?, ?>) a;
        Triple<?, ?, ?> two = (Triple<?, ?, ?>) b;
        return ComparisonsKt.compareValues(((File) one.component2()).lastModified(), ((File) two.component2()).lastModified());
    }

}
