package com.mathworks.metadata_core;

/**
 * Plain AddonDependencyMetadata; the native serializer reads and sets its field by name.
 */
public class AddonDependencyMetadataImpl implements AddonDependencyMetadata {
    private String[] dependencies;

    public String[] getDependencies() {
        return dependencies;
    }

    public void setDependencies(final String[] dependencies) {
        this.dependencies = dependencies;
    }
}
