/*
 * Continuation object that ZoomValueMapper.emit receives as its state; on resume it stores the
 * result and calls emit again.
 */
package app.editor;

import app.coroutines.a_2;

import kg.c_2;

public final class ResultContinuation extends c_2 {
    public Object result;
    public int label;
    public final ZoomValueMapper mapper;

    public ResultContinuation(ZoomValueMapper zoomValueMapper, a_2 continuation) {
        super(continuation);
        this.mapper = zoomValueMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering emit, with null as the value.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
