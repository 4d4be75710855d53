package app.events

/** A navigation request a view model sends to its screen (BaseViewModel.sendRoute). */
interface Route
