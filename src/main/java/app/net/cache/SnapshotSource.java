/*
 * Reads through a delegate source tied to a cache snapshot; close first closes the snapshot's own
 * source, then the delegate.
 */
package app.net.cache;

import java.io.IOException;

import stream.ForwardingSource;
import stream.Source;

public final class SnapshotSource extends ForwardingSource {
    public final DiskCache.Snapshot snapshot;

    public SnapshotSource(Source delegate, DiskCache.Snapshot snapshot) {
        super(delegate);
        this.snapshot = snapshot;
    }

    @Override
    public void close() throws IOException {
        snapshot.source.close();
        super.close();
    }
}
