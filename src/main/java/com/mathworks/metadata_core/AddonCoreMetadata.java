package com.mathworks.metadata_core;

/**
 * The core facts of an add-on: name, version, identifier and the snapshot path of its image.
 */
public interface AddonCoreMetadata {
    String getName();
    void setName(final String name);
    String getVersion();
    void setVersion(final String version);
    String getIdentifier();
    void setIdentifier(final String identifier);
    String getImagePath();
    void setImagePath(final String imagePath);
}
