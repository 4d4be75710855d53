package navigation

/**
 * A screen's navigator: the object a fragment asks to open other screens (on the app's backstack).
 */
interface Navigator
