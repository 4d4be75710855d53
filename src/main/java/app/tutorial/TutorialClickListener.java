/*
 * Handles taps on the widget tutorial screen, choosing by mode: mode 0 logs a calculator add event
 * and sends the first add action to the view model, mode 1 logs a converter add and sends the
 * second, and any other mode navigates on without logging.
 */
package app.tutorial;

import android.view.View;

import app.analytics3.AnalyticsEvent;
import kotlin.Unit;

public final class TutorialClickListener implements View.OnClickListener
{
    public final int mode;
    public final WidgetsFragment screen;

    public TutorialClickListener(WidgetsFragment screen, int mode)
    {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        WidgetsFragment screen = this.screen;
        switch (mode) {
        case 0: {
            WidgetsViewModel viewModel = screen.getViewModel();
            AnalyticsEvent logger = viewModel.eventLogger;
            // The parameter lambda must return Unit.INSTANCE to satisfy the Kotlin function type
            // it implements.
            logger.trackEvent("WidgetTutorialScreenWidgetAdd", params -> { params.addString("type", "calculator"); return Unit.INSTANCE; });
            viewModel.onAction(WidgetAddFirstAction.INSTANCE);
            break;
        }
        case 1: {
            WidgetsViewModel viewModel = screen.getViewModel();
            AnalyticsEvent logger = viewModel.eventLogger;
            logger.trackEvent("WidgetTutorialScreenWidgetAdd", params -> { params.addString("type", "converter"); return Unit.INSTANCE; });
            viewModel.onAction(WidgetAddSecondAction.INSTANCE);
            break;
        }
        default:
            screen.getViewModel().onNavigation(TutorialNavigation.INSTANCE);
            break;
        }
    }
}
