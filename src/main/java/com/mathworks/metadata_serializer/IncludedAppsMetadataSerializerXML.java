/*
 * Serializes IncludedAppsMetadata through native code. Each public method rejects a null file or
 * metadata, requires IncludedAppsMetadataImpl, calls validate() from the NativeObjectContainer
 * base, and then gives the absolute path and the cast object to a native method. The native
 * library is requested when the class is initialized.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.jniutils_java.NativeObjectContainer;
import com.mathworks.metadata_core.IncludedAppsMetadata;
import com.mathworks.metadata_core.IncludedAppsMetadataImpl;

import java.io.File;

public class IncludedAppsMetadataSerializerXML extends NativeObjectContainer implements  IncludedAppsMetadataSerializer {
    public void fromMetadataFile(final File metadataFile, final IncludedAppsMetadata metadata) throws Exception {
        // Checked before the instanceof test, so a null metadata raises NullPointerException
        // rather than IllegalArgumentException.
        if ((null == metadataFile) || (null == metadata)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof IncludedAppsMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires IncludedAppsMetadataImpl instance.");
        }
        // Runs only after both checks pass, so the base-class validation is never reached with bad
        // arguments.
        validate();
        final IncludedAppsMetadataImpl metadata_impl = (IncludedAppsMetadataImpl)metadata;
        fromMetadataFile_Native(metadataFile.getAbsolutePath(),metadata_impl);
    }

    public void toMetadataFile(final File metadataFile, final IncludedAppsMetadata metadata) throws Exception {
        if ((null == metadataFile) || (null == metadata)) {
            throw new NullPointerException("Parameter cannot be null!");
        }
        if (!(metadata instanceof IncludedAppsMetadataImpl)) {
            throw new IllegalArgumentException("XML serialization requires IncludedAppsMetadataImpl instance.");
        }
        validate();
        final IncludedAppsMetadataImpl metadata_impl = (IncludedAppsMetadataImpl)metadata;
        // A relative File is resolved against the working directory before the path string is
        // handed to native code.
        toMetadataFile_Native(metadataFile.getAbsolutePath(),metadata_impl);
    }

    protected long allocateNew() {
        return allocateNew_Native();
    }

    protected void disposeOf(long idOfObjectToDestroy) {
        dispose_Native(idOfObjectToDestroy);
    }

    private native void fromMetadataFile_Native(final String metadataFile, final IncludedAppsMetadataImpl metadata);
    private native void toMetadataFile_Native(final String metadataFile, final IncludedAppsMetadataImpl metadata);
    private static native long allocateNew_Native();
    private static native void dispose_Native(long idOfObjectToDestroy);

    static {
        MetadataSerializerLoader.loadJNILibrary();
    }
}
