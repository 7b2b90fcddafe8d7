package app.analytics.selection2;

import inv.feature.infoservice.sollevel.api.domain.model.SolleVelDynamicData;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import app.selection.SelectionInstrument;

public interface SolleVelDynamicSource {
    Flow<Set<SolleVelDynamicData>> observeDynamicData(Set<SelectionInstrument> instruments);
}
