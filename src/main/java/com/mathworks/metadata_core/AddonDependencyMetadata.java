package com.mathworks.metadata_core;

/**
 * The identifiers of the add-ons that an add-on needs.
 */
public interface AddonDependencyMetadata {
    String[] getDependencies();
    void setDependencies(final String[] dependencies);
}
