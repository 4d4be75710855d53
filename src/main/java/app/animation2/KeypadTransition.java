/*
 * Sequential transition for keypad changes: views fade out, then bounds and button corners change
 * together, then views fade in, with an ease-in-out curve.
 */
package app.animation2;

import android.view.animation.PathInterpolator;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class KeypadTransition extends TransitionSet {

	//region Constructors

    public KeypadTransition() {
        setOrdering(ORDERING_SEQUENTIAL);

        addTransition(new Fade(Fade.OUT));

		TransitionSet button = new TransitionSet();
		button.addTransition(new ChangeBounds());
		button.addTransition(new KeypadButtonCornerTransition());

        addTransition(button);
        addTransition(new Fade(Fade.IN));
        // The duration is set on the parent set, so each of the three steps runs for 200 ms.
        setDuration(200);

        setInterpolator(new PathInterpolator(0.65f, 0f, 0.35f, 1f));
    }

    //endregion

}
