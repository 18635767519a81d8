package com.mathworks.metadata_core;

/**
 * Plain PathMetadata; the native serializer reads and sets its field by name.
 */
public class PathMetadataImpl implements PathMetadata {
    private String[] paths;

    public String[] getPaths() {
        return paths;
    }

    public void setPaths(final String[] paths) {
        this.paths = paths;
    }
}
