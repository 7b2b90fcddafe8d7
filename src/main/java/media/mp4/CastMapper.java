/*
 * A Transform that returns its input unchanged, cast to InstrumentStaticDataMapper.
 */
package media.mp4;

import common.Transform;

public final class CastMapper implements Transform {
    @Override 
    public final Object apply(Object obj) {
        return (InstrumentStaticDataMapper) obj;
    }
}
