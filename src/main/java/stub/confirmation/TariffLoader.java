/*
 * Supplies the tariff list from a JSON file bundled as a raw Android resource instead of running a
 * network query. The file is parsed with the generated TariffInfoQuery data adapter, using the
 * Apollo client only for its custom scalar adapters. The parsed tariff items are converted by
 * ProfileTariffConverter and returned wrapped in a success result. The work runs synchronously,
 * and the continuation is not used.
 */
package stub.confirmation;

import android.content.res.Resources;

import app.adapters.TariffAdapter;
import app.profile.TariffRepository;

import com.apollographql.apollo3.api.json.BufferedSourceJsonReader;

import inv.feature.profile.impl.domain.model.Tariff;
import inv.util.result.InvestorResult;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import profile.ProfileTariffConverter;

import ru.melrano.investor.R;

import tariff.query.TariffInfoQuery;

import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.ApolloClient;

public final class TariffLoader implements TariffRepository {
    public final ApolloClient apolloClient;
    public final Resources resources;
    public final ProfileTariffConverter tariffMapper;

    public TariffLoader(ApolloClient apolloClient, Resources resources, ProfileTariffConverter tariffMapper) {
        this.apolloClient = apolloClient;
        this.resources = resources;
        this.tariffMapper = tariffMapper;
    }

    // Reads the tariff list from the bundled raw JSON resource.
    @Override
    public final Object loadTariffs(Continuation<? super InvestorResult<? extends List<Tariff>>> continuation) {
        ObjectAdapter adapter = new ObjectAdapter<>(TariffAdapter.INSTANCE, false);
        Source source = Okio.source(resources.openRawResource(R.raw.tariff));
        BufferedSource bufferedSource = Okio.buffer(source);
        TariffInfoQuery.Tariff2 tariff;
        try {
            tariff = ((TariffInfoQuery.Data) adapter.fromJson(new BufferedSourceJsonReader(bufferedSource), apolloClient.getCustomScalarAdapters())).getTariff();
        } finally {
            try {
                bufferedSource.close();
            } catch (IOException ignored) {
            }
        }
        List<TariffInfoQuery.TariffItem> tariffs;
        if (tariff != null) {
            tariffs = tariff.getTariffs();
        } else {
            tariffs = null;
        }
        // A missing tariff object and a missing list both become an empty list, and null entries
        // are dropped, so the converter receives only non-null items.
        List notNullTariffs = CollectionsKt.filterNotNull(tariffs == null ? CollectionsKt.emptyList() : tariffs);
        List converted = tariffMapper.convertAll(notNullTariffs);
        return new InvestorResult.Success<>(converted);
    }
}
