/*
 * Holds only an integer ID constant, also set to zero.
 */
package app.tutorial;

final public class TutorialActionRemove
{
    public static final int ID = 0;
}
