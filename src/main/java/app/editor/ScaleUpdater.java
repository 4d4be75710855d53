/*
 * Suspend lambda that takes an emitted number for an IxvoNiaViewModel, with kind choosing the
 * target: kind 0 stores it in the delegated linearZoom property, and any other kind rewrites the
 * shared mutableState as a new CameraUiState carrying it as the scale. invoke goes through create
 * to get a fresh instance holding the float, then runs invokeSuspend, which finishes without
 * suspending.
 */
package app.editor;

import app.camera.ui.CameraUiState;

import app.coroutines.a_2;

import kg.j_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import oj.v1;

public final class ScaleUpdater extends j_2 implements Function2 {
    /**
     * Set only by create; invokeSuspend uses this copy, not the invoke argument.
     */
    public float scale;
    public final int kind;
    public final IxvoNiaViewModel viewModel;

    public ScaleUpdater(IxvoNiaViewModel ixvoNiaViewModel, a_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = ixvoNiaViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and narrowed to float, so an Integer 2 becomes 2.0f; a non-Number
        // throws ClassCastException.
        float floatValue = ((Number) obj).floatValue();
        a_2 continuation = (a_2) obj2;
        switch (this.kind) {
            case 0:
                return ((ScaleUpdater) create(Float.valueOf(floatValue), continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ScaleUpdater) create(Float.valueOf(floatValue), continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IxvoNiaViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0: {
                jg.a_2 coroutineSingletons = jg.a_2.COROUTINE_SUSPENDED;
                ResultKt.a(obj);
                float scale = this.scale;
                viewModel.linearZoom.setValue(viewModel, IxvoNiaViewModel.delegatedProperties[1], scale);
                return Unit.INSTANCE;
            }
            default: {
                jg.a_2 coroutineSingletons = jg.a_2.COROUTINE_SUSPENDED;
                ResultKt.a(obj);
                float scale = this.scale;
                // Each pass copies the state read in that same pass, so a concurrent change to
                // other fields is kept rather than overwritten.
                v1 mutableState = viewModel.mutableState;
                Object current;
                // Retry until the state update is applied atomically.
                while (!mutableState.f(current = mutableState.getValue(),
                        CameraUiState.copy((CameraUiState) current, false, scale, 3))) {}
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final a_2 create(Object obj, a_2 continuation) {
        // Any kind other than 0 produces kind 1, keeping the branch in invokeSuspend consistent.
        switch (this.kind) {
            case 0: {
                ScaleUpdater scaleUpdater = new ScaleUpdater(this.viewModel, continuation, 0);
                scaleUpdater.scale = ((Number) obj).floatValue();
                return scaleUpdater;
            }
            default: {
                ScaleUpdater scaleUpdater = new ScaleUpdater(this.viewModel, continuation, 1);
                scaleUpdater.scale = ((Number) obj).floatValue();
                return scaleUpdater;
            }
        }
    }
}
