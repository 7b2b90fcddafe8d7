/*
 * Write side of the dictionary cache, mirroring DictionaryReader with one save per dataset, keyed
 * saves for a single short instrument and for short-instrument lists, and a clear;
 * DictionaryStorage implements both.
 */
package market.cache;

import inv.network.apollo.response.InvInstrumentShort;
import inv.network.entity.dictionary.Asset;
import inv.network.entity.dictionary.Broker;
import inv.network.entity.dictionary.Company;
import inv.network.entity.dictionary.Country;
import inv.network.entity.dictionary.Sector;
import inv.network.entity.instrument.InstrumentOld;

import java.util.List;

public interface DictionaryWriter {
    void saveInstrument(String instrumentGuid, InvInstrumentShort instrument);

    void saveAssets(List<Asset> list);

    void saveBrokers(List<Broker> list);

    void saveCompanies(List<Company> list);

    void saveCountries(List<Country> list);

    void saveInstruments(List<InstrumentOld> list);

    void saveShortInstruments(String secId, List<InvInstrumentShort> list);

    void saveSectors(List<Sector> list);

    /**
     * In DictionaryStorage this empties the entire backing cache.
     */
    void clear();
}
