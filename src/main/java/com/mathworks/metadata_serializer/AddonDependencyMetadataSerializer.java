/*
 * Declares reading a metadata file into a given AddonDependencyMetadata object and writing that
 * object back out to a file.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.AddonDependencyMetadata;

import java.io.File;

public interface AddonDependencyMetadataSerializer {
    void fromMetadataFile(final File metadataFile, final AddonDependencyMetadata metadata) throws Exception;
    void toMetadataFile(final File metadataFile, final AddonDependencyMetadata metadata) throws Exception;
}
