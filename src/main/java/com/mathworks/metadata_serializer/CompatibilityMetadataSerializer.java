/*
 * Declares reading a metadata file into a given CompatibilityMetadata object and writing that
 * object back out to a file.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.CompatibilityMetadata;

import java.io.File;

public interface CompatibilityMetadataSerializer {
    void fromMetadataFile(final File metadataFile, final CompatibilityMetadata metadata) throws Exception;
    void toMetadataFile(final File metadataFile, final CompatibilityMetadata metadata) throws Exception;
}
