package availability.di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import ru.melrano.sberinvestor.presentation.AvailabilityViewModel;

public final class AvailabilityDiModule extends MutableModule {
    public static final AvailabilityDiModule INSTANCE = new AvailabilityDiModule();

    @Override
    public final void definitions(ItemList opt) {
        // Factory kind with a null qualifier: every lookup creates a new AvailabilityViewModel,
        // registered without a qualifier under its Kotlin class.
        opt.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(AvailabilityViewModel.class)));
    }
}
