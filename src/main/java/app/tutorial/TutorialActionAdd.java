/*
 * Holds only an integer ID constant, whose value is zero.
 */
package app.tutorial;

final public class TutorialActionAdd
{
    public static final int ID = 0;
}
