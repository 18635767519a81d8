/*
 * Declares reading a metadata file into a given PathMetadata object and writing that object out,
 * both with a file for snapshot paths.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.PathMetadata;

import java.io.File;

public interface PathMetadataSerializer {
    void fromMetadataFile(File metadataFile, PathMetadata metadata, File fileForSnapshotPaths) throws Exception;
    void toMetadataFile(File metadataFile, PathMetadata metadata, File fileForSnapshotPaths) throws Exception;
}
