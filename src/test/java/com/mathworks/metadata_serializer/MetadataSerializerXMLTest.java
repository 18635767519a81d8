package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.AddonCoreMetadata;
import com.mathworks.metadata_core.AddonCoreMetadataImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Writes and reads metadata files through the serializers, as a caller does.
 */
public class MetadataSerializerXMLTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static void assertFile(final File file, final String elements) throws IOException {
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + elements, Files.readString(file.toPath()));
    }

    private static <T> T otherImplementationOf(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null));
    }

    @Test
    public void addonCoreRoundTrip() throws Exception {
        final File folder = temp.getRoot();
        final File file = new File(folder, "addonCore.xml");
        final AddonCoreMetadataImpl written = new AddonCoreMetadataImpl();
        written.setName("Tools & <More>");
        written.setVersion("2.1.0");
        written.setIdentifier("tools-1");
        written.setImagePath(new File(folder, "images/shot.png").getPath());
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        serializer.toMetadataFile(file, written, folder);
        assertFile(file, "<addonCore>\n  <name>Tools &amp; &lt;More&gt;</name>\n  <version>2.1.0</version>\n"
                + "  <identifier>tools-1</identifier>\n  <imagePath>images/shot.png</imagePath>\n</addonCore>\n");
        final AddonCoreMetadataImpl read = new AddonCoreMetadataImpl();
        serializer.fromMetadataFile(file, read, folder);
        assertEquals("Tools & <More>", read.getName());
        assertEquals("2.1.0", read.getVersion());
        assertEquals("tools-1", read.getIdentifier());
        assertEquals(written.getImagePath(), read.getImagePath());
    }

    @Test
    public void rejectsNullsAndOtherImplementationsBeforeAnyNativeCall() throws Exception {
        final File folder = temp.getRoot();
        final File file = new File(folder, "addonCore.xml");
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        // Disposed, so a native call or validate() would fail with IllegalStateException instead.
        serializer.dispose();
        assertThrows(NullPointerException.class, () -> serializer.toMetadataFile(null, new AddonCoreMetadataImpl(), folder));
        assertThrows(NullPointerException.class, () -> serializer.fromMetadataFile(file, new AddonCoreMetadataImpl(), null));
        assertThrows(IllegalArgumentException.class,
                () -> serializer.toMetadataFile(file, otherImplementationOf(AddonCoreMetadata.class), folder));
    }

    @Test
    public void filesThatCannotBeReadOrWrittenThrowIOExceptionNamingThem() throws Exception {
        final File folder = temp.getRoot();
        final File notXml = temp.newFile("notXml.xml");
        Files.writeString(notXml.toPath(), "name: Tools\n");
        final File pathsFile = temp.newFile("paths.xml");
        Files.writeString(pathsFile.toPath(), "<paths><path>a</path></paths>\n");
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        for (final File file : new File[] {new File(folder, "missing.xml"), notXml, pathsFile}) {
            final IOException e = assertThrows(IOException.class, () -> serializer.fromMetadataFile(file, new AddonCoreMetadataImpl(), folder));
            assertTrue(e.getMessage(), e.getMessage().contains(file.getAbsolutePath()));
        }
        final File unwritable = new File(folder, "missing/addonCore.xml");
        final IOException e = assertThrows(IOException.class, () -> serializer.toMetadataFile(unwritable, new AddonCoreMetadataImpl(), folder));
        assertTrue(e.getMessage(), e.getMessage().contains(unwritable.getAbsolutePath()));
    }

    @Test
    public void readsHandWrittenFileIntoEveryProperty() throws Exception {
        final File file = temp.newFile("addonCore.xml");
        Files.writeString(file.toPath(), "<?xml version=\"1.0\"?>\n<!-- by hand -->\n<addonCore>\n"
                + "    <!-- no version -->\n    <name>Tools</name>\n\n    <imagePath>images/shot.png</imagePath>\n</addonCore>\n");
        final AddonCoreMetadataImpl read = new AddonCoreMetadataImpl();
        read.setVersion("1.0");
        new AddonCoreMetadataSerializerXML().fromMetadataFile(file, read, new File("/w/addon"));
        assertEquals("Tools", read.getName());
        assertNull(read.getVersion());
        assertEquals("/w/addon/images/shot.png", read.getImagePath());
    }

    @Test
    public void imagePathOutsideSnapshotFolderStaysAbsolute() throws Exception {
        final File folder = temp.newFolder("addon");
        final File file = new File(folder, "addonCore.xml");
        final AddonCoreMetadataImpl written = new AddonCoreMetadataImpl();
        written.setImagePath(folder.getPath() + "2/shot.png");
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        serializer.toMetadataFile(file, written, folder);
        assertFile(file, "<addonCore>\n  <imagePath>" + written.getImagePath() + "</imagePath>\n</addonCore>\n");
        final AddonCoreMetadataImpl read = new AddonCoreMetadataImpl();
        serializer.fromMetadataFile(file, read, folder);
        assertEquals(written.getImagePath(), read.getImagePath());
    }
}
