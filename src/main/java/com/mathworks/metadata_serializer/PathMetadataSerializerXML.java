/*
 * Reads and writes PathMetadata through native code, with a metadata file and a file for snapshot
 * paths on every call. Each public method rejects nulls and non-Impl metadata, calls validate()
 * from the NativeObjectContainer base, and then passes both absolute paths and the cast object to
 * native code. Native object ids are created and released through allocateNew and disposeOf.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.jniutils_java.NativeObjectContainer;
import com.mathworks.metadata_core.PathMetadata;
import com.mathworks.metadata_core.PathMetadataImpl;

import java.io.File;

public class PathMetadataSerializerXML extends NativeObjectContainer implements  PathMetadataSerializer {
    public void fromMetadataFile(File metadataFile, PathMetadata metadata, File fileForSnapshotPaths) throws Exception {
        // All three arguments are required; the null check precedes instanceof so a null metadata
        // yields NullPointerException.
        if ((null == metadataFile) || (null == metadata) || (null == fileForSnapshotPaths)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof PathMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires PathMetadataImpl instance.");
        }
        validate();
        PathMetadataImpl metadata_impl = (PathMetadataImpl) metadata;
        fromMetadataFile_Native(metadataFile.getAbsolutePath(), metadata_impl, fileForSnapshotPaths.getAbsolutePath());
    }

    public void toMetadataFile(File metadataFile, PathMetadata metadata, File fileForSnapshotPaths) throws Exception {
        if ((null == metadataFile) || (null == metadata) || (null == fileForSnapshotPaths)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof PathMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires PathMetadataImpl instance.");
        }
        validate();
        PathMetadataImpl metadata_impl = (PathMetadataImpl) metadata;
        // Both files go to native code as absolute path strings, resolved against the working
        // directory when given as relative paths.
        toMetadataFile_Native(metadataFile.getAbsolutePath(), metadata_impl, fileForSnapshotPaths.getAbsolutePath());
    }

    protected long allocateNew() {
        return allocateNew_Native();
    }

    protected void disposeOf(long idOfObjectToDestroy) {
        disposeOf_Native(idOfObjectToDestroy);
    }

    private native void fromMetadataFile_Native(String metadataFile, PathMetadataImpl metadata, String fileForSnapshotPaths);
    private native void toMetadataFile_Native(String metadataFile, PathMetadataImpl metadata, String fileForSnapshotPaths);
    private static native long allocateNew_Native();
    private static native void disposeOf_Native(long idOfObjectToDestroy);

    static {
        MetadataSerializerLoader.loadJNILibrary();
    }
}
