/*
 * Message holding an integer code plus any number of arguments.
 */
package app.resource

class ResourceText(val code: Int, vararg val args: Any) : Message
