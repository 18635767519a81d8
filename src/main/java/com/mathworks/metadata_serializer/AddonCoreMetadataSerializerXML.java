/*
 * Reads and writes AddonCoreMetadata through native code. Each public method checks its arguments,
 * runs validate() from the NativeObjectContainer base, and then passes absolute path strings and
 * the cast metadata object to a matching native method. The static block asks for the native
 * library when the class is initialized. allocateNew and disposeOf forward object ids to static
 * native methods.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.jniutils_java.NativeObjectContainer;
import com.mathworks.metadata_core.AddonCoreMetadata;
import com.mathworks.metadata_core.AddonCoreMetadataImpl;

import java.io.File;

public class AddonCoreMetadataSerializerXML extends NativeObjectContainer implements AddonCoreMetadataSerializer {
    public void fromMetadataFile(File metadataFile, AddonCoreMetadata metadata, File fileForSnapshotPaths) throws Exception {
        // The null check must stay ahead of the instanceof test: a null metadata fails instanceof
        // too, and would then surface as IllegalArgumentException instead of NullPointerException.
        if ((null == metadataFile) || (null == metadata) || (null == fileForSnapshotPaths)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof AddonCoreMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires AddonCoreMetadataImpl instance.");
        }
        validate();
        AddonCoreMetadataImpl metadata_impl = (AddonCoreMetadataImpl) metadata;
        // getAbsolutePath resolves a relative File against the working directory, so with working
        // directory /work a File named meta.xml reaches native code as /work/meta.xml.
        fromMetadataFile_Native(metadataFile.getAbsolutePath(), metadata_impl, fileForSnapshotPaths.getAbsolutePath());
    }

    public void toMetadataFile(File metadataFile, AddonCoreMetadata metadata, File fileForSnapshotPaths) throws Exception {
        if ((null == metadataFile) || (null == metadata) || (null == fileForSnapshotPaths)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof AddonCoreMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires AddonCoreMetadataImpl instance.");
        }
        validate();
        AddonCoreMetadataImpl metadata_impl = (AddonCoreMetadataImpl) metadata;
        toMetadataFile_Native(metadataFile.getAbsolutePath(), metadata_impl, fileForSnapshotPaths.getAbsolutePath());
    }

    protected long allocateNew() {
        return allocateNew_Native();
    }

    protected void disposeOf(long idOfObjectToDestroy) {
        dispose_Native(idOfObjectToDestroy);
    }

    private native void fromMetadataFile_Native(String metadataFile, AddonCoreMetadataImpl metadata, String fileForSnapshotPaths);
    private native void toMetadataFile_Native(String metadataFile, AddonCoreMetadataImpl metadata, String fileForSnapshotPaths);
    private static native long allocateNew_Native();
    private static native void dispose_Native(long idOfObjectToDestroy);

    static {
        MetadataSerializerLoader.loadJNILibrary();
    }
}
