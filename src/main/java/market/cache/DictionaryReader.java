/*
 * Read side of the dictionary cache: one short instrument by guid, short-instrument lists by
 * security id, and whole lists of assets, brokers, companies, instruments, countries and sectors.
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

public interface DictionaryReader {
    InvInstrumentShort getInstrument(String instrumentGuid);

    List<Asset> getAssets();

    List<Broker> getBrokers();

    List<Company> getCompanies();

    List<InstrumentOld> getInstruments();

    List<Country> getCountries();

    List<InvInstrumentShort> getShortInstruments(String secId);

    List<Sector> getSectors();
}
