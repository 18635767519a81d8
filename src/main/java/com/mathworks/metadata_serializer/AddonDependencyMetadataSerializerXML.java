/*
 * Serializes AddonDependencyMetadata through native code. Both public methods reject null or
 * non-Impl arguments, call validate() from the NativeObjectContainer base, and then hand the
 * absolute file path and the cast object to a native method. Native object ids are created and
 * released through allocateNew and disposeOf.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.jniutils_java.NativeObjectContainer;
import com.mathworks.metadata_core.AddonDependencyMetadata;
import com.mathworks.metadata_core.AddonDependencyMetadataImpl;

import java.io.File;

public class AddonDependencyMetadataSerializerXML extends NativeObjectContainer implements AddonDependencyMetadataSerializer {
    public void fromMetadataFile(final File metadataFile, final AddonDependencyMetadata metadata) throws Exception {
        if ((null == metadataFile) || (null == metadata)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof AddonDependencyMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires AddonDependencyMetadataImpl instance.");
        }
        validate();
        final AddonDependencyMetadataImpl metadata_impl = (AddonDependencyMetadataImpl) metadata;
        fromMetadataFile_Native(metadataFile.getAbsolutePath(), metadata_impl);
    }

    public void toMetadataFile(final File metadataFile, final AddonDependencyMetadata metadata) throws Exception {
        if ((null == metadataFile) || (null == metadata)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof AddonDependencyMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires AddonDependencyMetadataImpl instance.");
        }
        validate();
        final AddonDependencyMetadataImpl metadata_impl = (AddonDependencyMetadataImpl) metadata;
        toMetadataFile_Native(metadataFile.getAbsolutePath(), metadata_impl);
    }

    /**
     * Returns the id produced by allocateNew_Native; disposeOf hands such an id to dispose_Native.
     */
    protected long allocateNew() {
        return allocateNew_Native();
    }

    protected void disposeOf(long idOfObjectToDestroy) {
        dispose_Native(idOfObjectToDestroy);
    }

    private native void fromMetadataFile_Native(final String metadataFile, final AddonDependencyMetadataImpl metadata);
    private native void toMetadataFile_Native(final String metadataFile, final AddonDependencyMetadataImpl metadata);
    private static native long allocateNew_Native();
    private static native void dispose_Native(long idOfObjectToDestroy);

    static {
        MetadataSerializerLoader.loadJNILibrary();
    }
}
