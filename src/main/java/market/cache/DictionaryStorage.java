/*
 * Backs both the dictionary reader and writer with one String-to-Object cache. Whole datasets live
 * under fixed keys, while single short instruments and short-instrument lists get a fixed prefix
 * joined directly to the guid or security id. List reads go through getList, which returns an
 * empty list when the key is absent or holds something other than a List; the single-instrument
 * read returns null instead. clear empties the entire backing cache, not just these keys.
 */
package market.cache;

import apiclient.ApiClientConfig;
import inv.network.apollo.response.InvInstrumentShort;
import inv.network.entity.dictionary.Asset;
import inv.network.entity.dictionary.Broker;
import inv.network.entity.dictionary.Company;
import inv.network.entity.dictionary.Country;
import inv.network.entity.dictionary.Sector;
import inv.network.entity.instrument.InstrumentOld;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DictionaryStorage implements DictionaryReader, DictionaryWriter {
    public final ApiClientConfig<String, Object> cache;
    public final String instrumentDataKey = "DictionaryStorage_instrument_data_key";
    public final String instrumentShortDataKey = "DictionaryStorage_instrument_short_data_key";
    public final String instrumentShortListDataKey = "DictionaryStorage_instrument_short_list_data_key";
    public final String companiesDataKey = "DictionaryStorage_companies_data_key";
    public final String sectorsDataKey = "DictionaryStorage_sectors_data_key";
    public final String countriesDataKey = "DictionaryStorage_countries_data_key";
    public final String brokersDataKey = "DictionaryStorage_brokers_data_key";
    public final String assetsDataKey = "DictionaryStorage_assets_data_key";

    public DictionaryStorage(ApiClientConfig<String, Object> cache) {
        this.cache = cache;
    }

    @Override
    public InvInstrumentShort getInstrument(String instrumentGuid) {
        Object objC;
        // For guid "abc" the key is "DictionaryStorage_instrument_short_data_keyabc", the same key
        // saveInstrument writes.
        String str = this.instrumentShortDataKey + instrumentGuid;
        // A missing key and a stored null both give null; the value is cast without a type check,
        // so anything other than an InvInstrumentShort under this key throws ClassCastException.
        if (!this.cache.contains(str) || (objC = this.cache.read(str)) == null) {
            objC = null;
        }
        return (InvInstrumentShort) objC;
    }

    @Override
    public void saveInstruments(List<InstrumentOld> instruments) {
        this.cache.put(this.instrumentDataKey, instruments);
    }

    @Override
    public void saveCompanies(List<Company> companies) {
        this.cache.put(this.companiesDataKey, companies);
    }

    @Override
    public void saveSectors(List<Sector> sectors) {
        this.cache.put(this.sectorsDataKey, sectors);
    }

    @Override
    public void saveCountries(List<Country> countries) {
        this.cache.put(this.countriesDataKey, countries);
    }

    @Override
    public void saveBrokers(List<Broker> brokers) {
        this.cache.put(this.brokersDataKey, brokers);
    }

    @Override
    public List<InstrumentOld> getInstruments() {
        return getList(this.instrumentDataKey);
    }

    @Override
    public List<Company> getCompanies() {
        return getList(this.companiesDataKey);
    }

    @Override
    public List<Sector> getSectors() {
        return getList(this.sectorsDataKey);
    }

    @Override
    public List<Country> getCountries() {
        return getList(this.countriesDataKey);
    }

    @Override
    public List<Broker> getBrokers() {
        return getList(this.brokersDataKey);
    }

    @Override
    public void saveAssets(List<Asset> assets) {
        this.cache.put(this.assetsDataKey, assets);
    }

    @Override
    public List<Asset> getAssets() {
        return getList(this.assetsDataKey);
    }

    @Override
    public void saveInstrument(String instrumentGuid, InvInstrumentShort instrument) {
        this.cache.put(this.instrumentShortDataKey + instrumentGuid, instrument);
    }

    @Override
    public void saveShortInstruments(String secId, List<InvInstrumentShort> instruments) {
        this.cache.put(this.instrumentShortListDataKey + secId, instruments);
    }

    @Override
    public List<InvInstrumentShort> getShortInstruments(String secId) {
        // The key is the prefix plus secId, so lists for different security ids never share an
        // entry, and a secId never saved reads as an empty list.
        return getList(this.instrumentShortListDataKey + secId);
    }

    @Override
    public void clear() {
        this.cache.clear();
    }

    /**
     * Only the container type is checked, not the elements, so the unchecked cast to List<T>
     * defers any element mismatch to the caller's use. The fallback is Kotlin's empty list, which
     * rejects modification.
     */
    public final <T> List<T> getList(String key) {
        Object value;
        return (!this.cache.contains(key) || !((value = this.cache.read(key)) instanceof List)) ? CollectionsKt.emptyList() : (List) value;
    }
}
