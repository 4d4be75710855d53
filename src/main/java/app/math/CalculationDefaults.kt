/*
 * Declares an empty class in the math package with no members.
 */
package app.math

class CalculationDefaults {

}
