/*
 * Reads and writes DocumentationMetadata through native code, using two files per call: the
 * metadata file and the file given for snapshot paths. Each public method checks all three
 * arguments, requires the Impl type, calls validate() from the NativeObjectContainer base, and
 * passes both paths as absolute strings with the cast object to native code. The static block
 * requests the native library.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.jniutils_java.NativeObjectContainer;
import com.mathworks.metadata_core.DocumentationMetadata;
import com.mathworks.metadata_core.DocumentationMetadataImpl;

import java.io.File;

public class DocumentationMetadataSerializerXML extends NativeObjectContainer implements DocumentationMetadataSerializer {
    public void fromMetadataFile(final File metadataFile, final DocumentationMetadata metadata, final File fileForSnapshotPaths) throws Exception {
        // Both files and the metadata object are required. A null fails here, before
        // validate() or the native call.
        if ((null == metadataFile) || (null == metadata) || (null == fileForSnapshotPaths)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        // Rejected because the native methods are declared with DocumentationMetadataImpl; the
        // cast below relies on this check having passed.
        if (!(metadata instanceof DocumentationMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires DocumentationMetadataImpl instance.");
        }
        validate();
        final DocumentationMetadataImpl metadata_impl = (DocumentationMetadataImpl)metadata;
        // The method returns nothing, so the caller sees what was read through the metadata object
        // it passed in; both File arguments are turned into absolute path strings first.
        fromMetadataFile_Native(metadataFile.getAbsolutePath(),metadata_impl, fileForSnapshotPaths.getAbsolutePath());
    }

    public void toMetadataFile(final File metadataFile, final DocumentationMetadata metadata, final File fileForSnapshotPaths) throws Exception {
        if ((null == metadataFile) || (null == metadata) || (null == fileForSnapshotPaths)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof DocumentationMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires DocumentationMetadataImpl instance.");
        }
        validate();
        final DocumentationMetadataImpl metadata_impl = (DocumentationMetadataImpl)metadata;
        toMetadataFile_Native(metadataFile.getAbsolutePath(),metadata_impl, fileForSnapshotPaths.getAbsolutePath());
    }

    /**
     * Supplies a native object id from allocateNew_Native; disposeOf passes an id to
     * disposeOf_Native.
     */
    protected long allocateNew() {
        return allocateNew_Native();
    }

    protected void disposeOf(long idOfObjectToDestroy) {
        disposeOf_Native(idOfObjectToDestroy);
    }

    private native void fromMetadataFile_Native(final String metadataFile, final DocumentationMetadataImpl metadata, final String fileForSnapshotPaths);
    private native void toMetadataFile_Native(final String metadataFile, final DocumentationMetadataImpl metadata, final String fileForSnapshotPaths);
    private static native long allocateNew_Native();
    private static native void disposeOf_Native(long idOfObjectToDestroy);

    static {
        MetadataSerializerLoader.loadJNILibrary();
    }
}
