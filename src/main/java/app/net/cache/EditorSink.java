/*
 * Forwards writes to a delegate sink; close sets the entry's closed flag under the cache's lock so
 * only the first close goes on, then closes the delegate and commits the entry's file.
 */
package app.net.cache;

import stream.ForwardingSink;
import stream.Sink;

public final class EditorSink extends ForwardingSink {
    public final DiskCache editor;
    public final DiskCache.Entry entry;

    public EditorSink(DiskCache editor, DiskCache.Entry entry, Sink delegate) {
        super(delegate);
        this.editor = editor;
        this.entry = entry;
    }

    @Override
    public void close() {
        DiskCache editor = this.editor;
        DiskCache.Entry entry = this.entry;
        synchronized (editor) {
            if (entry.closed) {
                return;
            }
            entry.closed = true;
        }
        super.close();
        this.entry.file.commit();
    }
}
