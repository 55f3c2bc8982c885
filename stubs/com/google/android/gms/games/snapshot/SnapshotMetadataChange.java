// Stand-in for the metadata change committed with a snapshot.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public class SnapshotMetadataChange {
    private final Bitmap coverImage;
    private final String description;

    private SnapshotMetadataChange(Bitmap coverImage, String description) {
        this.coverImage = coverImage;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Play Games' builder also sets played time and progress; this one cannot.
     */
    public static class Builder {
        private Bitmap coverImage;
        private String description;

        public Builder setCoverImage(Bitmap image) {
            coverImage = image;
            return this;
        }

        public Builder setDescription(String text) {
            description = text;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(coverImage, description);
        }
    }
}
