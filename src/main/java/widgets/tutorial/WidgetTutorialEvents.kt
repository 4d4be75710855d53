package widgets.tutorial

import app.events.Route

/** What the widgets tutorial sends to WidgetTutorialViewModel.onAction. */
sealed interface WidgetTutorialAction

/** Toolbar back (DismissInterceptor 12). */
data object WidgetTutorialBackAction : WidgetTutorialAction

/** System back (InputEventHandler 25). */
data object PresenterAction : WidgetTutorialAction

/** Close the tutorial. */
data object Dismiss : Route
