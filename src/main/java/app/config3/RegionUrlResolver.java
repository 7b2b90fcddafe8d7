/*
 * Primary counterpart of BackupRegionUrlResolver: it maps the same four if_.b_2 regions to gateway
 * paths without the backup suffix and returns null for any other region.
 */
package app.config3;

public final class RegionUrlResolver implements if_.e.a_2 {
    @Override
    public final String a(if_.d_2 options) {
        if (options.c().equals(if_.b_2.c)) {
            return options.b("/agcgw_all/CN");
        } else if (options.c().equals(if_.b_2.e)) {
            return options.b("/agcgw_all/RU");
        } else if (options.c().equals(if_.b_2.d)) {
            return options.b("/agcgw_all/DE");
        } else if (options.c().equals(if_.b_2.f)) {
            return options.b("/agcgw_all/SG");
        } else {
            return null;
        }
    }
}
