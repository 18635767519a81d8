package com.mathworks.jniutils_java;

/**
 * Stand-in for the NativeObjectContainer of a JNI utility library that can't be had here: it keeps
 * the id of the one native object that allocateNew() returns, until dispose() hands it to
 * disposeOf(long). The native code of metadata_serializer_jni reads the id from nativeObjectId.
 */
public abstract class NativeObjectContainer {
    private long nativeObjectId;

    protected NativeObjectContainer() {
        nativeObjectId = allocateNew();
    }

    protected abstract long allocateNew();

    protected abstract void disposeOf(long idOfObjectToDestroy);

    /**
     * Throws IllegalStateException when there is no live native object.
     */
    protected void validate() {
        if (0 == nativeObjectId) {
            throw new IllegalStateException("No live native object.");
        }
    }

    /**
     * Frees the native object once; later calls do nothing.
     */
    public void dispose() {
        final long id = nativeObjectId;
        nativeObjectId = 0;
        if (0 != id) {
            disposeOf(id);
        }
    }
}
