/*
 * Holds the four core fields as plain strings with no checks: each setter stores its argument as
 * given, null included, and each getter returns it. The XML serializer accepts only this class,
 * and rejects other AddonCoreMetadata implementations with IllegalArgumentException.
 */
package com.mathworks.metadata_core;

/**
 * Plain AddonCoreMetadata; the native serializer reads and sets its fields by name.
 */
public class AddonCoreMetadataImpl implements AddonCoreMetadata {
    private String name;
    private String version;
    private String identifier;
    /**
     * Holds a full path; the serializer stores it relative to the snapshot folder when it lies
     * inside that folder.
     */
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }
}
