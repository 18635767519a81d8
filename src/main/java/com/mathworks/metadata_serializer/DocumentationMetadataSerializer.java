/*
 * Declares reading a metadata file into a given DocumentationMetadata object and writing that
 * object out, each with a file for snapshot paths.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.DocumentationMetadata;

import java.io.File;

public interface DocumentationMetadataSerializer {
    void fromMetadataFile(final File metadataFile, final DocumentationMetadata metadata, final File fileForSnapshotPaths) throws Exception;
    void toMetadataFile(final File metadataFile, final DocumentationMetadata metadata, final File fileForSnapshotPaths) throws Exception;
}
