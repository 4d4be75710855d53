/*
 * Holds the suspended state of CalculatorViewModel.fetch so it can be resumed: invokeSuspend
 * stores the value it resumes with, flags label, and calls fetch again with this same object.
 */
package app.calculator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CalculatorViewModel owner;

    public FetchContinuation(CalculatorViewModel calculatorViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = calculatorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
