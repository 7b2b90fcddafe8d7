/*
 * Creates a new MelteNorInInstrumentFragment on every call and passes the given isin to it through
 * its argument bundle.
 */
package factory;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import app.velnotro.MelteNorFragmentFactory;

import inv.feature.corpactions.impl.presentation.ininstrument.MelteNorInInstrumentFragment;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class MelteNorFragmentFactoryImpl implements MelteNorFragmentFactory {
    @Override
    public final MelteNorInInstrumentFragment findMelteNorFragment(String isin) {
        // The value is stored under the key "isin" in a one-entry Bundle; a null isin is stored as
        // a null value under that key.
        Pair<String, String> pair = TuplesKt.to("isin", isin);

        MelteNorInInstrumentFragment fragment = new MelteNorInInstrumentFragment();
        Bundle bundle = BundleKt.bundleOf(pair);

        // Arguments are set before the fragment is returned, so they are kept when Android
        // recreates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }
}
