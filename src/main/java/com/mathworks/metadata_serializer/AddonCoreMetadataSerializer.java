/*
 * Declares reading a metadata file into a given AddonCoreMetadata object and writing that object
 * out, both with a second file for snapshot paths.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.AddonCoreMetadata;

import java.io.File;

public interface AddonCoreMetadataSerializer {
    void fromMetadataFile(File metadataFile, AddonCoreMetadata metadata, File fileForSnapshotPaths) throws Exception;
    void toMetadataFile(File metadataFile, AddonCoreMetadata metadata, File fileForSnapshotPaths) throws Exception;
}
