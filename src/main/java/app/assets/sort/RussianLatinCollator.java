/*
 * Compares strings with an ICU rule-based collator that puts Cyrillic before Latin before digits,
 * and gives type groups a type-name key. compare casts both arguments to String, so it orders
 * names, not groups.
 */
package app.assets.sort;

import android.icu.text.RuleBasedCollator;
import java.util.Comparator;

import portfolio.assets2.AssetByTypeGroups;

public final class RussianLatinCollator implements Comparator {
    public final RuleBasedCollator collator;

    public RussianLatinCollator() {
        try {
            // Cyrillic letters first, then Latin letters, then digits
            String rules = "&[first variable]<А,а<Б,б<В,в<Г,г<Д,д<Е,е<Ё,ё<Ж,ж<З,з<И,и<Й,й<К,к<Л,л<М,м<Н,н<О,о<П,п<Р,р<С,с<Т,т<У,у<Ф,ф<Х,х<Ц,ц<Ч,ч<Ш,ш<Щ,щ<Ъ,ъ<Ы,ы<Ь,ь<Э,э<Ю,ю<Я,я<A,a<B,b<C,c<D,d<E,e<F,f<G,g<H,h<I,i<J,j<K,k<L,l<M,m<N,n<O,o<P,p<Q,q<R,r<S,s<T,t<U,u<V,v<W,w<X,x<Y,y<Z,z<0<1<2<3<4<5<6<7<8<9";
            // Each capital and small letter pair is joined by a comma, a tertiary difference, so
            // "Б" and "б" tie at primary strength, the capital sorts first, and both sort after
            // every "А" form.
            this.collator = new RuleBasedCollator(rules);
        } catch (Throwable throwable) {
            // Rethrowing unchecked keeps the constructor free of a throws clause if the rules fail
            // to parse.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.collator.compare((String) obj, (String) obj2);
    }

    // A type group is ordered by its type name
    public String keyExtractor(AssetByTypeGroups group) {
        return group.getTypeName();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
