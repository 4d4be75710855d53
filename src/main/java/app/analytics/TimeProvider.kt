package app.analytics

/**
 * The clock the launch tracker reads (the system clock by default).
 */
interface TimeProvider
