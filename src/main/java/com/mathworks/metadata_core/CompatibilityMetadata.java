package com.mathworks.metadata_core;

/**
 * The platforms that an add-on runs on.
 */
public interface CompatibilityMetadata {
    String[] getPlatforms();
    void setPlatforms(final String[] platforms);
}
