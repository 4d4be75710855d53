/*
 * Click handler for the editor fragment's controls, with kind choosing the action: 0 dispatches a
 * back-press action, 1 toggles the torch, 2 zooms in and any other kind zooms out. The view model
 * is fetched from the fragment on each click.
 */
package app.editor;

import android.view.View;

import app.camera.ui.CameraUiState;

import yg.z_2;

public final class EditorClickListener implements View.OnClickListener {
    public final int kind;
    public final IxvoNiaFragment fragment;

    public EditorClickListener(IxvoNiaFragment ixvoNiaFragment, int kind) {
        this.kind = kind;
        this.fragment = ixvoNiaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        z_2[] properties = IxvoNiaFragment.properties;
        IxvoNiaFragment ixvoNiaFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ixvoNiaFragment.getViewModel().dispatch(BackPressControllerAction.INSTANCE);
                return;
            case 1:
                IxvoNiaViewModel viewModel = ixvoNiaFragment.getViewModel();
                r0.b_2 camera = viewModel.boundCamera;
                if (camera != null) {
                    // The new torch value is the negation of torchOn in the exposed state, so each
                    // click flips it.
                    camera.c.q.e(!((CameraUiState) viewModel.state.a.getValue()).torchOn);
                    return;
                }
                return;
            case 2:
                IxvoNiaViewModel viewModel2 = ixvoNiaFragment.getViewModel();
                // Steps by 0.2 and clamps at 1.0: a zoomRatio of 0.9 gives 1.1, which is sent as
                // 1.0.
                float zoom = ((CameraUiState) viewModel2.mutableState.getValue()).zoomRatio + 0.2f;
                if (zoom > 1.0f) {
                    zoom = 1.0f;
                }
                // isBound is set before the camera check, so it becomes true even when no camera
                // is bound and no zoom is applied.
                viewModel2.isBound = true;
                r0.b_2 camera2 = viewModel2.boundCamera;
                if (camera2 != null) {
                    camera2.c.q.a(zoom);
                    return;
                }
                return;
            default:
                IxvoNiaViewModel viewModel3 = ixvoNiaFragment.getViewModel();
                float zoom2 = ((CameraUiState) viewModel3.mutableState.getValue()).zoomRatio - 0.2f;
                // Clamped at 0.0 from below: 0.1 minus 0.2 gives -0.1, which is sent as 0.0.
                if (zoom2 < 0.0f) {
                    zoom2 = 0.0f;
                }
                viewModel3.isBound = true;
                r0.b_2 camera3 = viewModel3.boundCamera;
                if (camera3 != null) {
                    camera3.c.q.a(zoom2);
                    return;
                }
                return;
        }
    }
}
