/*
 * Maps the region returned by options.c() to a backup gateway path and resolves that path through
 * options.b. Four if_.b_2 constants are handled; any other region gives null.
 * ConfigInstance.initialize registers this resolver under "/agcgw/backurl".
 */
package app.config3;

public final class BackupRegionUrlResolver implements if_.e.a_2 {
    @Override
    public final String a(if_.d_2 options) {
        if (options.c().equals(if_.b_2.c)) {
            return options.b("/agcgw_all/CN_back");
        } else if (options.c().equals(if_.b_2.e)) {
            return options.b("/agcgw_all/RU_back");
        } else if (options.c().equals(if_.b_2.d)) {
            return options.b("/agcgw_all/DE_back");
        } else if (options.c().equals(if_.b_2.f)) {
            return options.b("/agcgw_all/SG_back");
        } else {
            return null;
        }
    }
}
