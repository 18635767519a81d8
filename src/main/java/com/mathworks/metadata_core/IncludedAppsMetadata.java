package com.mathworks.metadata_core;

/**
 * The apps that an add-on includes.
 */
public interface IncludedAppsMetadata {
    String[] getApps();
    void setApps(final String[] apps);
}
