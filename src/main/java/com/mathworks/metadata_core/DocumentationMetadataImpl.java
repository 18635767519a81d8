package com.mathworks.metadata_core;

/**
 * Plain DocumentationMetadata; the native serializer reads and sets its field by name.
 */
public class DocumentationMetadataImpl implements DocumentationMetadata {
    private String documentationFolder;

    public String getDocumentationFolder() {
        return documentationFolder;
    }

    public void setDocumentationFolder(final String documentationFolder) {
        this.documentationFolder = documentationFolder;
    }
}
