// Stand-in for Play Games saved games: snapshots are kept per name for the life of the process,
// on this one device, so no open ever ends in a conflict.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    private static final int STATUS_SNAPSHOT_NOT_FOUND = 26570;
    private static final Map<String, byte[]> saved = new HashMap<>();

    SnapshotsClient() {
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public static class SnapshotConflict {
        public Snapshot getConflictingSnapshot() {
            return null;
        }
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        byte[] data = saved.get(name);
        if (data == null && !createIfNotFound) {
            return Tasks.forException(new ApiException(new Status(STATUS_SNAPSHOT_NOT_FOUND, "Snapshot not found")));
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(name, data == null ? new byte[0] : data)));
    }

    /**
     * The conflict policy is ignored here, whereas Play Games uses it to resolve conflicts.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        return open(name, createIfNotFound);
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        try {
            saved.put(snapshot.getName(), snapshot.getSnapshotContents().readFully());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new SnapshotMetadata(snapshot.getName(), change.getDescription()));
    }

    /**
     * allowAddButton and allowDelete are dropped here, whereas the Play Games selection screen
     * honours both.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Tasks.forResult(new Intent(ACTION_SELECT_SNAPSHOT).putExtra("title", title).putExtra("maxSnapshots", maxSnapshots));
    }
}
