/*
 * Forwards output calls to another output and changes only b(). The object it passes on wraps the
 * original, so each pair of points from d() has timeOffsetUs added to field b of both points.
 * Field a and the results of g() and i() are left unchanged. The extractor builds this wrapper
 * with brataVioOffset, so positions reported by the nested reader line up with the full stream.
 */
package app.bratavio;

import p9.j_2;
import p9.u_2;
import p9.v_2;
import p9.w_2;

public final class OffsetOutput implements j_2 {
    public final long timeOffsetUs;
    public final j_2 delegateOutput;

    @Override
    public final void b(u_2 selvoVio) {
        // Shifts every seek point's position by the offset
        u_2 wrapper = new u_2() {
            @Override
            public final u_2.a_2 d(long positionUs) {
                u_2.a_2 seekPoints = selvoVio.d(positionUs);
                v_2 point1 = seekPoints.a;
                // This v_2 is p9.v_2, unrelated to the fb.v_2 buffer in the extractor. New points
                // are built rather than the returned ones being changed.
                point1 = new v_2(point1.a, point1.b + timeOffsetUs);
                v_2 point2 = seekPoints.b;
                return new u_2.a_2(point1, new v_2(point2.a, point2.b + timeOffsetUs));
            }

            @Override
            public final boolean g() {
                return selvoVio.g();
            }

            @Override
            public final long i() {
                return selvoVio.i();
            }
        };
        delegateOutput.b(wrapper);
    }

    @Override
    public final w_2 q(int id, int type) {
        return delegateOutput.q(id, type);
    }

    @Override
    public final void l() {
        delegateOutput.l();
    }

    public OffsetOutput(long timeOffsetUs, j_2 delegateOutput) {
        this.timeOffsetUs = timeOffsetUs;
        this.delegateOutput = delegateOutput;
    }
}
