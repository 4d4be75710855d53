/*
 * Holds one mutable static Logger reference, null until some code assigns it.
 */
package app.billing3;

import app.calculator2.Logger;

public class EngineHolder {
	public static Logger engine;
}
