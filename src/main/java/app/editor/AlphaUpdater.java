/*
 * Suspend lambda that reacts to an emitted Integer for an IxvoNiaViewModel, with kind choosing
 * between two behaviours: kind 0 writes a torch flag into the view model's delegated torchEnabled
 * property, and any other kind rewrites the shared mutableState as a new CameraUiState. invoke
 * builds a fresh instance through create, which stores the Integer in value, and then runs
 * invokeSuspend on that instance, which completes without suspending.
 */
package app.editor;

import app.camera.ui.CameraUiState;

import app.coroutines.a_2;

import kg.j_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import oj.v1;

public final class AlphaUpdater extends j_2 implements Function2 {
    /**
     * The Integer handed to create; invokeSuspend reads it back, so it must be set before that
     * call.
     */
    public Object value;
    public final int kind;
    public final IxvoNiaViewModel viewModel;

    public AlphaUpdater(IxvoNiaViewModel ixvoNiaViewModel, a_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = ixvoNiaViewModel;
    }

    @Override
    public final a_2 create(Object obj, a_2 continuation) {
        // Any kind other than 0 yields a copy with kind 1, so the branch taken later in
        // invokeSuspend matches the one that created it.
        switch (this.kind) {
            case 0: {
                AlphaUpdater alphaUpdater = new AlphaUpdater(this.viewModel, continuation, 0);
                alphaUpdater.value = obj;
                return alphaUpdater;
            }
            default: {
                AlphaUpdater alphaUpdater = new AlphaUpdater(this.viewModel, continuation, 1);
                alphaUpdater.value = obj;
                return alphaUpdater;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        a_2 continuation = (a_2) obj2;
        switch (this.kind) {
            case 0:
                return ((AlphaUpdater) create(num, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AlphaUpdater) create(num, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IxvoNiaViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0: {
                jg.a_2 coroutineSingletons = jg.a_2.COROUTINE_SUSPENDED;
                ResultKt.a(obj);
                Integer num = (Integer) this.value;
                // Only exactly 1 turns the torch on: null, 0 or 2 all give false.
                boolean torchOn = num != null && num.intValue() == 1;
                viewModel.torchEnabled.setValue(viewModel, IxvoNiaViewModel.delegatedProperties[0], torchOn);
                return Unit.INSTANCE;
            }
            default: {
                jg.a_2 coroutineSingletons = jg.a_2.COROUTINE_SUSPENDED;
                ResultKt.a(obj);
                Integer num = (Integer) this.value;
                // Each pass builds the new state from the value read in that same pass, so a
                // concurrent update is not lost; the flag follows the same 1-means-on rule as kind
                // 0.
                v1 mutableState = viewModel.mutableState;
                Object current;
                // Retry until the state update is applied atomically.
                while (!mutableState.f(current = mutableState.getValue(),
                        CameraUiState.copy((CameraUiState) current, num != null && num.intValue() == 1, 0.0f, 4))) {}
                return Unit.INSTANCE;
            }
        }
    }
}
