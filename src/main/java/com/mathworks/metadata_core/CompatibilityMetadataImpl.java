package com.mathworks.metadata_core;

/**
 * Plain CompatibilityMetadata; the native serializer reads and sets its field by name.
 */
public class CompatibilityMetadataImpl implements CompatibilityMetadata {
    private String[] platforms;

    public String[] getPlatforms() {
        return platforms;
    }

    public void setPlatforms(final String[] platforms) {
        this.platforms = platforms;
    }
}
