package app.editor

import app.events.Command

/** Shows the recognised equation's sheet over the camera screen (the cropped photo is on commands2). */
object ShowEquationCommand : Command
