/*
 * Wraps an upstream flow so that each collection passes upstream values through a
 * MappingCollector, which applies the SettingsMapper before handing results to the downstream
 * collector.
 */
package app.data;

import app.coroutines.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flow.Flow;
import app.flow.FlowCollector;

import kotlin.Unit;

public final class TransformingFlow implements Flow {
    public final Flow upstream;
    public final SettingsMapper transform;

    public TransformingFlow(Flow upstream, SettingsMapper settingsMapper) {
        this.upstream = upstream;
        this.transform = settingsMapper;
    }

    @Override
    public final Object collect(FlowCollector settingsFlow, Continuation2 continuation) {
        MappingCollector mappingCollector = new MappingCollector(settingsFlow, this.transform);
        Object result = this.upstream.collect(mappingCollector, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other
        // completion becomes Unit, and upstream's own return value is dropped.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
