package com.mathworks.metadata_core;

/**
 * The snapshot paths that an add-on puts on the path.
 */
public interface PathMetadata {
    String[] getPaths();
    void setPaths(final String[] paths);
}
