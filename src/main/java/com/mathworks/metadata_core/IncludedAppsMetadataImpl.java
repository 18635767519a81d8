package com.mathworks.metadata_core;

/**
 * Plain IncludedAppsMetadata; the native serializer reads and sets its field by name.
 */
public class IncludedAppsMetadataImpl implements IncludedAppsMetadata {
    private String[] apps;

    public String[] getApps() {
        return apps;
    }

    public void setApps(final String[] apps) {
        this.apps = apps;
    }
}
