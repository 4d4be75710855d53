/*
 * Declares show and hide control, a countdown start and an Event for purchase clicks, with no
 * state of its own.
 */
package com.zenrolio.foundation.advertising.mediation;

import common.Event;

public interface IAdRemovalBehavior {
    Event getPurchaseClickedEvent();

    void hide();

    void show();

    void startCountDownTimer();
}
