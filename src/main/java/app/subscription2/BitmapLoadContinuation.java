package app.subscription2;

import android.graphics.Bitmap;

import kg.c_2;

public final class BitmapLoadContinuation extends c_2 {

    public final MonthlyViewAware owner;

    public BitmapLoadContinuation(MonthlyViewAware owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public int label;

    public Bitmap L$1;

    @Override
    public final Object invokeSuspend(Object param1Object) {
        this.result = param1Object;
        // The sign bit tells the suspend function that this is a resumed call
        this.label |= Integer.MIN_VALUE;
        return MonthlyViewAware.bitmap(this.owner, null, 0, this);
    }
}
