// Stand-in for CameraX (androidx.camera), which no registry here serves: a plain device with a back
// camera, torch and zoom; only the members the app calls.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UseCaseGroup {
    private final List<UseCase> useCases;
    private final ViewPort viewPort;

    private UseCaseGroup(List<UseCase> useCases, ViewPort viewPort) {
        this.useCases = useCases;
        this.viewPort = viewPort;
    }

    public List<UseCase> getUseCases() {
        return useCases;
    }

    public ViewPort getViewPort() {
        return viewPort;
    }

    public static final class Builder {
        private final List<UseCase> useCases = new ArrayList<>();
        private ViewPort viewPort;

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public Builder setViewPort(ViewPort viewPort) {
            this.viewPort = viewPort;
            return this;
        }

        public UseCaseGroup build() {
            // An empty group builds here, whereas CameraX's build rejects a group with no use
            // case.
            return new UseCaseGroup(Collections.unmodifiableList(new ArrayList<>(useCases)), viewPort);
        }
    }
}
