/*
 * Continuation object that CameraStateStringMapper.emit receives as its state; on resume it
 * records the result and re-enters emit.
 */
package app.editor;

import app.coroutines.a_2;

import kg.c_2;

public final class TransformContinuation extends c_2 {
    public Object result;
    public int label;
    public final CameraStateStringMapper mapper;

    public TransformContinuation(CameraStateStringMapper cameraStateStringMapper, a_2 continuation) {
        super(continuation);
        this.mapper = cameraStateStringMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then calls emit with a null value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
