/*
 * Orders strings with an ICU collator whose custom rules fix the sequence of letters and digits,
 * and reverses the argument order for descending sorts.
 */
package app.order.sort;

import android.icu.text.RuleBasedCollator;
import java.util.Comparator;

public final class CollatedNameComparator implements Comparator {
    private final boolean ascending;
    private final RuleBasedCollator collator;

    public CollatedNameComparator(boolean ascending) {
        try {
            this.ascending = ascending;
            // The rules anchor at the first variable position, then list the escaped letters, then
            // Latin A to Z, then digits 0 to 9. Each comma pairs a capital with its lowercase at
            // case-only strength, so "z" sorts before "0".
            this.collator = new RuleBasedCollator("&[first variable]<\u0410,\u0430<\u0411,\u0431<\u0412,\u0432<\u0413,\u0433<\u0414,\u0434<\u0415,\u0435<\u0401,\u0451<\u0416,\u0436<\u0417,\u0437<\u0418,\u0438<\u0419,\u0439<\u041a,\u043a<\u041b,"
                    + "\u043b<\u041c,\u043c<\u041d,\u043d<\u041e,\u043e<\u041f,\u043f<\u0420,\u0440<\u0421,\u0441<\u0422,\u0442<\u0423,\u0443<\u0424,\u0444<\u0425,\u0445<\u0426,\u0446<\u0427,\u0447<\u0428,\u0448<\u0429,\u0449<\u042a,\u044a<\u042b,\u044b<\u042c,\u044c"
                    + "<\u042d,\u044d<\u042e,\u044e<\u042f,\u044f<A,a<B,b<C,c<D,d<E,e<F,f<G,g<H,h<I,i<J,j<K,k<L,l<M,m<N,n<O,o<P,p<Q,"
                    + "q<R,r<S,s<T,t<U,u<V,v<W,w<X,x<Y,y<Z,z<0<1<2<3<4<5<6<7<8<9");
        } catch (Throwable th) {
            // The collator constructor declares a checked exception, and it is rethrown unchanged
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        RuleBasedCollator ruleBasedCollator = this.collator;
        boolean z = this.ascending;
        if (z) {
            return ruleBasedCollator.compare(str, str2);
        }
        // Swapping the arguments reverses the order: when descending, comparing "b" with "a"
        // returns a negative value, so "b" comes first.
        return ruleBasedCollator.compare(str2, str);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
