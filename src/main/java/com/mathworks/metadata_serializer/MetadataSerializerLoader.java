/*
 * Loads the metadata_serializer_jni native library for the XML serializer classes, printing any
 * load error instead of throwing it.
 */
package com.mathworks.metadata_serializer;

public final class MetadataSerializerLoader {
    private MetadataSerializerLoader() {
        // Prevents instantiation
    }

    public static void loadJNILibrary() {
        try {
            System.loadLibrary("metadata_serializer_jni");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
