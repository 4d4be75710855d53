/*
 * Runs one startup step for a StartupViewModel, chosen by taskId, reading the view model's
 * persistence and permission controllers and reporting back through its sendCommand and sendRoute.
 */
package app.ixvonia.ui

import app.calc.state.ProtoPersistentState
import camerapermission.PermissionResult
import command.PermanentlyDeniedCommand

class StartupStepLambda(
	val taskId: Int,
	val viewModel: StartupViewModel
) {

	// Task 0 resets the persisted state, any other task checks the permission.
	@Suppress("UNCHECKED_CAST")
	suspend fun run() {
		if (taskId == 0) {
			// copy changes only userSawIxvoNiaPromo, and every other persisted field carries over
			// unchanged.
			viewModel.persistenceController.updateData { it.copy(userSawIxvoNiaPromo = true) }
		} else {
			viewModel.permissionController.requestCameraPermission().let { result ->
				when (result) {
					// The two denial outcomes send different commands, while a grant sends
					// HistoryRoute as a route instead of a command.
					PermissionResult.DENIED -> viewModel.sendCommand(PermissionDeniedCommand)
					PermissionResult.GRANTED -> viewModel.sendRoute(HistoryRoute)
					PermissionResult.DENIED_ALWAYS -> viewModel.sendCommand(PermanentlyDeniedCommand)
				}
			}
		}
	}
}
