package app.animation2;

import android.view.animation.PathInterpolator;

import c4.g_2;
import c4.i;
import c4.m0_2;

public final class KeypadTransition extends m0_2 {

	//region Constructors

    public KeypadTransition() {
        j(1);

        f(new i(2));

		m0_2 button = new m0_2();
		button.f(new g_2());
		button.f(new KeypadButtonCornerTransition());

        f(button);
        f(new i(1));
        h(200);

        // Control points (0.65, 0) and (0.35, 1) are symmetric, so motion eases in and out
        // equally.
        setInterpolator(new PathInterpolator(0.65f, 0f, 0.35f, 1f));
    }

    //endregion

}
