package app.rating

/**
 * Where the rating screen keeps its state (RatingPreferences).
 */
interface RatingSettings
