/*
 * Coroutine body that gathers four values into a Quadruple. invoke builds a new instance bound to
 * the given continuation, stores the four arguments in its L$ fields and runs invokeSuspend at
 * once. invokeSuspend rethrows a failed result through ResultKt.throwOnFailure and otherwise
 * returns the tuple without suspending. The 5 passed to the superclass matches invoke's five
 * parameters.
 */
package flow.combine;

import app.coroutines.a_2;

import kg.j_2;

import kotlin.ResultKt;
import kotlin.Unit;

import sg.p_2;

import tuple.Quadruple;

public final class QuadCombineFunction extends j_2 implements p_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;

    public QuadCombineFunction() {
        super(5, null);
    }

    @Override
    public final Object invoke(Object l0, Object l1, Object l2, Object l3, Object param) {
        QuadCombineFunction func = new QuadCombineFunction(5, ((a_2) param));
        func.L$0 = l0;
        func.L$1 = l1;
        func.L$2 = l2;
        func.L$3 = l3;
        return func.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        jg.a_2 coroutineSuspended = jg.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object l0 = this.L$0;
        Object l1 = this.L$1;
        Object l2 = this.L$2;
        Object l3 = this.L$3;
        return new Quadruple(l0, l1, l2, l3);
    }

    public QuadCombineFunction(int n, a_2 continuation) {
        super(n, continuation);
    }
}
