package app.di.module;

import apollo.json.helper.AppUtils;

import org.koin.core.qualifier.Qualifier;

import java.util.List;

public abstract class DiModule {

    public abstract Qualifier getQualifier();

    public abstract List<DiModule> getDependencies();

    public abstract boolean isLibrary();

    /**
     * Built from the "f_" prefix and the qualifier value; getQualifier must not return null.
     */
    public final String getScopeId() {
        return AppUtils.concat("f_", getQualifier().getValue());
    }
}
