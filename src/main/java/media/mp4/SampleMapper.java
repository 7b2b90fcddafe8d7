/*
 * A Transform that casts its input to InstrumentStaticDataMapper and returns it; the getClass call
 * on the provider throws NullPointerException if the provider is null.
 */
package media.mp4;

import common.Transform;

public final class SampleMapper implements Transform {
    public final ConstraintsProvider provider;

    public SampleMapper(ConstraintsProvider constraintsProvider) {
        this.provider = constraintsProvider;
    }

    @Override
    public final Object apply(Object other) {
        InstrumentStaticDataMapper nullableCast = (InstrumentStaticDataMapper) other;
        this.provider.getClass();
        return nullableCast;
    }
}
