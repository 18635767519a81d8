/*
 * Declares reading a metadata file into a given IncludedAppsMetadata object and writing that
 * object back out to a file.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.IncludedAppsMetadata;

import java.io.File;

public interface IncludedAppsMetadataSerializer {
    void fromMetadataFile(final File metadataFile, final IncludedAppsMetadata metadata) throws Exception;
    void toMetadataFile(final File metadataFile, final IncludedAppsMetadata metadata) throws Exception;
}
