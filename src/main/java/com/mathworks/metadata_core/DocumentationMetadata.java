package com.mathworks.metadata_core;

/**
 * The snapshot path of an add-on's documentation folder.
 */
public interface DocumentationMetadata {
    String getDocumentationFolder();
    void setDocumentationFolder(final String documentationFolder);
}
