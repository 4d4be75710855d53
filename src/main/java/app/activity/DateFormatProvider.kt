package app.activity

/**
 * Source of the date format used for history dates; AppContextProvider implements it.
 */
interface DateFormatProvider
