/*
 * metadata_serializer_jni: the native half of the *SerializerXML classes. One generic writer and
 * one generic reader over libxml2, driven by a table for each kind of metadata.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <libxml/parser.h>
#include <libxml/tree.h>

/* One property of a kind: its Java field, its XML element, String[] or String, snapshot path or not. */
typedef struct {
    const char *field;
    const char *element;
    int isArray;
    int isSnapshotPath;
} Property;

/* One kind of metadata: the root element of its file and its properties. */
typedef struct {
    const char *root;
    int count;
    Property properties[4];
} Kind;

static const Kind ADDON_CORE = {"addonCore", 4, {
    {"name", "name", 0, 0},
    {"version", "version", 0, 0},
    {"identifier", "identifier", 0, 0},
    {"imagePath", "imagePath", 0, 1}}};
static const Kind ADDON_DEPENDENCY = {"addonDependencies", 1, {{"dependencies", "dependency", 1, 0}}};
static const Kind COMPATIBILITY = {"compatibility", 1, {{"platforms", "platform", 1, 0}}};
static const Kind DOCUMENTATION = {"documentation", 1, {{"documentationFolder", "documentationFolder", 0, 1}}};
static const Kind INCLUDED_APPS = {"includedApps", 1, {{"apps", "app", 1, 0}}};
static const Kind PATHS = {"paths", 1, {{"paths", "path", 1, 1}}};

static void throwIOException(JNIEnv *env, const char *what, const char *path) {
    char *message = malloc(strlen(what) + strlen(path) + 3);
    sprintf(message, "%s: %s", what, path);
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
    free(message);
}

static jfieldID fieldOf(JNIEnv *env, jobject metadata, const Property *property) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, metadata), property->field,
                              property->isArray ? "[Ljava/lang/String;" : "Ljava/lang/String;");
}

/* The next element named name, from node on; NULL when there is none. */
static xmlNodePtr nextNamed(xmlNodePtr node, const char *name) {
    while (node && (node->type != XML_ELEMENT_NODE || xmlStrcmp(node->name, BAD_CAST name))) {
        node = node->next;
    }
    return node;
}

/* Writes value as an element, a snapshot path inside folder relative to it. */
static void addElement(JNIEnv *env, xmlNodePtr root, const Property *property, jstring value, const char *folder) {
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    const char *written = text;
    size_t length = folder ? strlen(folder) : 0;
    if (property->isSnapshotPath && folder && !strncmp(text, folder, length) && text[length] == '/') {
        written = text + length + 1;
    }
    xmlNewTextChild(root, NULL, BAD_CAST property->element, BAD_CAST written);
    (*env)->ReleaseStringUTFChars(env, value, text);
}

/* The Java string of an element, a relative snapshot path resolved against folder. */
static jstring readElement(JNIEnv *env, xmlNodePtr node, const Property *property, const char *folder) {
    char *text = (char *) xmlNodeGetContent(node);
    jstring value;
    if (property->isSnapshotPath && folder && text[0] && text[0] != '/') {
        char *resolved = malloc(strlen(folder) + strlen(text) + 2);
        sprintf(resolved, "%s/%s", folder, text);
        value = (*env)->NewStringUTF(env, resolved);
        free(resolved);
    } else {
        value = (*env)->NewStringUTF(env, text);
    }
    xmlFree(text);
    return value;
}

static void writeFile(JNIEnv *env, const Kind *kind, const char *file, jobject metadata, const char *folder) {
    xmlDocPtr doc = xmlNewDoc(BAD_CAST "1.0");
    xmlNodePtr root = xmlNewDocNode(doc, NULL, BAD_CAST kind->root, NULL);
    xmlDocSetRootElement(doc, root);
    for (int i = 0; i < kind->count; i++) {
        const Property *property = &kind->properties[i];
        jobject value = (*env)->GetObjectField(env, metadata, fieldOf(env, metadata, property));
        if (value && property->isArray) {
            jsize size = (*env)->GetArrayLength(env, value);
            for (jsize j = 0; j < size; j++) {
                jobject item = (*env)->GetObjectArrayElement(env, value, j);
                if (item) {
                    addElement(env, root, property, item, folder);
                }
                (*env)->DeleteLocalRef(env, item);
            }
        } else if (value) {
            addElement(env, root, property, value, folder);
        }
        (*env)->DeleteLocalRef(env, value);
    }
    if (xmlSaveFormatFileEnc(file, doc, "UTF-8", 1) < 0) {
        throwIOException(env, "Cannot write metadata file", file);
    }
    xmlFreeDoc(doc);
}

static void readFile(JNIEnv *env, jobject self, const Kind *kind, const char *file, jobject metadata, const char *folder) {
    jfieldID idField = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "nativeObjectId", "J");
    xmlParserCtxtPtr context = (xmlParserCtxtPtr) (intptr_t) (*env)->GetLongField(env, self, idField);
    xmlDocPtr doc = xmlCtxtReadFile(context, file, NULL, XML_PARSE_NONET | XML_PARSE_NOERROR | XML_PARSE_NOWARNING);
    xmlNodePtr root = doc ? xmlDocGetRootElement(doc) : NULL;
    if (!root) {
        throwIOException(env, "Cannot read metadata file", file);
    } else if (xmlStrcmp(root->name, BAD_CAST kind->root)) {
        throwIOException(env, "Not a metadata file of this kind", file);
    } else {
        jclass stringClass = (*env)->FindClass(env, "java/lang/String");
        for (int i = 0; i < kind->count; i++) {
            const Property *property = &kind->properties[i];
            xmlNodePtr first = nextNamed(root->children, property->element);
            jobject value = NULL;
            if (property->isArray) {
                jsize size = 0;
                for (xmlNodePtr node = first; node; node = nextNamed(node->next, property->element)) {
                    size++;
                }
                value = (*env)->NewObjectArray(env, size, stringClass, NULL);
                jsize j = 0;
                for (xmlNodePtr node = first; node; node = nextNamed(node->next, property->element)) {
                    jstring item = readElement(env, node, property, folder);
                    (*env)->SetObjectArrayElement(env, value, j++, item);
                    (*env)->DeleteLocalRef(env, item);
                }
            } else if (first) {
                value = readElement(env, first, property, folder);
            }
            (*env)->SetObjectField(env, metadata, fieldOf(env, metadata, property), value);
            (*env)->DeleteLocalRef(env, value);
        }
    }
    xmlFreeDoc(doc);
}

/* Hands the Java strings to readFile or writeFile as C strings; jfolder may be NULL. */
static void run(JNIEnv *env, jobject self, int reading, const Kind *kind, jstring jfile, jobject metadata, jstring jfolder) {
    const char *file = (*env)->GetStringUTFChars(env, jfile, NULL);
    const char *folder = jfolder ? (*env)->GetStringUTFChars(env, jfolder, NULL) : NULL;
    if (reading) {
        readFile(env, self, kind, file, metadata, folder);
    } else {
        writeFile(env, kind, file, metadata, folder);
    }
    (*env)->ReleaseStringUTFChars(env, jfile, file);
    if (folder) {
        (*env)->ReleaseStringUTFChars(env, jfolder, folder);
    }
}

#define ENTRY(TYPE, CLASS, NAME) JNIEXPORT TYPE JNICALL Java_com_mathworks_metadata_1serializer_##CLASS##_##NAME
#define WITH_FOLDER , jstring folder
#define NO_FOLDER

/* The four native entry points of one serializer class. */
#define SERIALIZER(CLASS, KIND, DISPOSE, FOLDER_PARAMETER, FOLDER) \
    ENTRY(void, CLASS, fromMetadataFile_1Native)(JNIEnv *env, jobject self, jstring file, \
            jobject metadata FOLDER_PARAMETER) { \
        run(env, self, 1, &KIND, file, metadata, FOLDER); \
    } \
    ENTRY(void, CLASS, toMetadataFile_1Native)(JNIEnv *env, jobject self, jstring file, \
            jobject metadata FOLDER_PARAMETER) { \
        run(env, self, 0, &KIND, file, metadata, FOLDER); \
    } \
    ENTRY(jlong, CLASS, allocateNew_1Native)(JNIEnv *env, jclass cls) { \
        return (jlong) (intptr_t) xmlNewParserCtxt(); \
    } \
    ENTRY(void, CLASS, DISPOSE)(JNIEnv *env, jclass cls, jlong id) { \
        xmlFreeParserCtxt((xmlParserCtxtPtr) (intptr_t) id); \
    }

SERIALIZER(AddonCoreMetadataSerializerXML, ADDON_CORE, dispose_1Native, WITH_FOLDER, folder)
SERIALIZER(AddonDependencyMetadataSerializerXML, ADDON_DEPENDENCY, dispose_1Native, NO_FOLDER, NULL)
SERIALIZER(CompatibilityMetadataSerializerXML, COMPATIBILITY, dispose_1Native, NO_FOLDER, NULL)
SERIALIZER(DocumentationMetadataSerializerXML, DOCUMENTATION, disposeOf_1Native, WITH_FOLDER, folder)
SERIALIZER(IncludedAppsMetadataSerializerXML, INCLUDED_APPS, dispose_1Native, NO_FOLDER, NULL)
SERIALIZER(PathMetadataSerializerXML, PATHS, disposeOf_1Native, WITH_FOLDER, folder)
