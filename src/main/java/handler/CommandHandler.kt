/*
 * Lets the equation sheet hand each Command to its host to run.
 */
package handler

import app.events.Command

/**
 * Carries out the equation sheet's commands for its host.
 */
interface CommandHandler {
    fun handle(command: Command)
}
