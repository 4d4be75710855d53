package app.events

/** A one-shot instruction a view model sends to its screen (BaseViewModel.sendCommand). */
interface Command
