/*
 * Flow that maps an upstream flow through CameraStateStringMapper, giving each collector its own
 * mapper built with the shared ValueFormatter.
 */
package app.editor;

import format.ValueFormatter;

import app.coroutines.a_2;

import kotlin.Unit;

import oj.k_2;
import oj.l_2;

public final class TransformFlow implements k_2 {
    public final k_2 upstream;

    public final ValueFormatter formatter;

    public TransformFlow(k_2 upstream, ValueFormatter formatter) {
        this.upstream = upstream;
        this.formatter = formatter;
    }

    @Override // oj.k_2
    public final Object collect(l_2 flowCollector, a_2 continuation) {
        CameraStateStringMapper cameraStateStringMapper = new CameraStateStringMapper(flowCollector, this.formatter);
        Object collect = this.upstream.collect(cameraStateStringMapper, continuation);
        // Returns the suspension marker as is so the caller suspends; otherwise collection has
        // finished and Unit is returned.
        return collect == jg.a_2.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
