/*
 * Flow that wraps each downstream collector in a ZoomValueMapper and collects the upstream flow
 * into it.
 */
package app.editor;

import app.coroutines.a_2;

import kotlin.Unit;

import oj.k_2;
import oj.l_2;

public final class ResultFlow implements k_2 {
    public final k_2 upstream;

    public ResultFlow(k_2 upstream) {
        this.upstream = upstream;
    }

    @Override // oj.k_2
    public final Object collect(l_2 flowCollector, a_2 continuation) {
        ZoomValueMapper zoomValueMapper = new ZoomValueMapper(flowCollector);
        Object collect = this.upstream.collect(zoomValueMapper, continuation);
        // Passes the suspension marker through unchanged; any other completion is reported as
        // Unit.
        return collect == jg.a_2.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
