package app.calculator

/**
 * Code that takes a DateFormatProvider through DateFormatHolder.
 */
interface DateFormatAware
