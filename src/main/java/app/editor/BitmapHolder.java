/*
 * Closing the holder recycles the view model's bitmap as it stands at close time; if none is set,
 * close does nothing.
 */
package app.editor;

import android.graphics.Bitmap;

public final class BitmapHolder implements AutoCloseable {
    public final IxvoNiaViewModel viewModel;

    public BitmapHolder(IxvoNiaViewModel ixvoNiaViewModel) {
        this.viewModel = ixvoNiaViewModel;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        Bitmap bitmap = this.viewModel.bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
