/*
 * Moves CompatibilityMetadata between a file and a Java object through native methods. Each public
 * method first rejects null arguments and non-Impl metadata, then calls validate() from the
 * NativeObjectContainer base, and only then makes the native call with the file's absolute path.
 * The native library is requested in the static initializer.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.jniutils_java.NativeObjectContainer;
import com.mathworks.metadata_core.CompatibilityMetadata;
import com.mathworks.metadata_core.CompatibilityMetadataImpl;

import java.io.File;

public class CompatibilityMetadataSerializerXML extends NativeObjectContainer implements CompatibilityMetadataSerializer {
    public void fromMetadataFile(final File file, final CompatibilityMetadata metadata) throws Exception {
        if ((null == file) || (null == metadata)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        // Only CompatibilityMetadataImpl is accepted, because the native methods are declared with
        // that concrete type; any other CompatibilityMetadata implementation is rejected before
        // validate() runs.
        if (!(metadata instanceof CompatibilityMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires CompatibilityMetadataImpl instance.");
        }
        // Both argument checks come before this call, so bad arguments fail with the exceptions
        // above before validate() is reached.
        validate();
        final CompatibilityMetadataImpl metadata_impl = (CompatibilityMetadataImpl) metadata;
        fromMetadataFile_Native(file.getAbsolutePath(), metadata_impl);
    }

    public void toMetadataFile(final File file, final CompatibilityMetadata metadata) throws Exception {
        if ((null == file) || (null == metadata)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof CompatibilityMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires CompatibilityMetadataImpl instance.");
        }
        validate();
        final CompatibilityMetadataImpl metadata_impl = (CompatibilityMetadataImpl) metadata;
        toMetadataFile_Native(file.getAbsolutePath(), metadata_impl);
    }

    protected long allocateNew() {
        return allocateNew_Native();
    }

    protected void disposeOf(long idOfObjectToDestroy) {
        dispose_Native(idOfObjectToDestroy);
    }

    private native void fromMetadataFile_Native(final String file, final CompatibilityMetadataImpl metadata);
    private native void toMetadataFile_Native(final String file, final CompatibilityMetadataImpl metadata);
    private static native long allocateNew_Native();
    private static native void dispose_Native(long idOfObjectToDestroy);

    static {
        MetadataSerializerLoader.loadJNILibrary();
    }
}
