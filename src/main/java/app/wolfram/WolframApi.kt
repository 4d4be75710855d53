package app.wolfram

/**
 * The solving server's Retrofit interface (built on the app's base URL); the equation screen holds
 * it for the solve step.
 */
interface WolframApi
