/*
 * Picks one of three conversions by the kind fixed at construction, so a single Function type can
 * serve all three. Kind 0 returns an AnnotatedMethod's full name, kind 1 hands the argument to
 * InstantDeserializer.o, and any other kind hands a Duration to DurationUnitConverter.b.
 */
package json.jackson;

import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;
import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter;

import java.time.Duration;
import java.util.function.Function;

public final class SwitchingFunction implements Function{
    public final  int kind;

    /**
     * @param kind selects which conversion {@link #apply} performs
     */
    public SwitchingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // The argument is cast to the type the kind expects, so an object of another type makes
        // apply throw ClassCastException.
        switch(kind){
            case 0: return  ((AnnotatedMethod)o).getFullName();
            case 1: return InstantDeserializer.o((InstantDeserializer.FromDecimalArguments) o);
            default: return DurationUnitConverter.b((Duration) o);
        }
    }
}
