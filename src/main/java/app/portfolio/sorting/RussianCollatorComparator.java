/*
 * Compares strings with a fixed ICU collation for ordering industry groups by name. It ranks
 * Cyrillic letters first, then Latin letters, then digits, and treats each upper- and lowercase
 * pair as nearly equal.
 */
package app.portfolio.sorting;

import portfolio.assets2.AssetByIndustriesGroups;

import android.icu.text.RuleBasedCollator;
import java.util.Comparator;

public final class RussianCollatorComparator implements Comparator<String> {
    public final RuleBasedCollator collator;

    public RussianCollatorComparator() {
        try {
            // A comma ties a case pair at tertiary strength, and "<" makes a primary step. So
            // "Яблоко" sorts before "Apple", "а" and "А" differ only by case, and "1" comes after
            // "z".
            collator = new RuleBasedCollator(
                    "&[first variable]" +
                            "<А,а<Б,б<В,в<Г,г<Д,д<Е,е<Ё,ё<Ж,ж<З,з<И,и<Й,й<К,к" +
                            "<Л,л<М,м<Н,н<О,о<П,п<Р,р<С,с<Т,т<У,у<Ф,ф<Х,х<Ц,ц" +
                            "<Ч,ч<Ш,ш<Щ,щ<Ъ,ъ<Ы,ы<Ь,ь<Э,э<Ю,ю<Я,я" +
                            "<A,a<B,b<C,c<D,d<E,e<F,f<G,g<H,h<I,i<J,j<K,k" +
                            "<L,l<M,m<N,n<O,o<P,p<Q,q<R,r<S,s<T,t<U,u<V,v" +
                            "<W,w<X,x<Y,y<Z,z" +
                            "<0<1<2<3<4<5<6<7<8<9"
            );
        } catch (Throwable thrown) {
            // The collator constructor declares a checked exception; rethrow passes that exception
            // on unchanged without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public int compare(String s1, String s2) {
        return collator.compare(s1, s2);
    }

    // Rethrows the original exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Through erasure, the cast to T checks nothing. The RuntimeException return type only
        // lets callers write "throw rethrow(...)"; the method never returns.
        throw (T) thrown;
    }

    // An industry group is ordered by its name
    public String keyExtractor(AssetByIndustriesGroups group) {
        return group.getIndustryName();
    }
}
