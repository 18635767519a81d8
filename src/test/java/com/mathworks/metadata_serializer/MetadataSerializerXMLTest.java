/*
 * Drives each XML metadata serializer the way a caller does, using a JUnit temporary folder. The
 * round-trip tests fill a metadata object, write it, compare the exact file text, then read the
 * file into a fresh object and compare fields. Serializers with path-valued fields take a snapshot
 * folder, and the tests check that paths inside it are written relative and paths outside it stay
 * absolute. Other tests check that argument checks run before any native work and that every I/O
 * failure names the file.
 */
package com.mathworks.metadata_serializer;

import com.mathworks.metadata_core.AddonCoreMetadata;
import com.mathworks.metadata_core.AddonCoreMetadataImpl;
import com.mathworks.metadata_core.AddonDependencyMetadata;
import com.mathworks.metadata_core.AddonDependencyMetadataImpl;
import com.mathworks.metadata_core.CompatibilityMetadataImpl;
import com.mathworks.metadata_core.DocumentationMetadataImpl;
import com.mathworks.metadata_core.IncludedAppsMetadataImpl;
import com.mathworks.metadata_core.PathMetadataImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Writes and reads metadata files through the serializers, as a caller does.
 */
public class MetadataSerializerXMLTest {
    /**
     * Gives each test a fresh folder that is deleted afterwards; its root serves as the snapshot
     * folder in several tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Compares the whole file, so the declaration line, two-space indents and the trailing newline
     * must all match exactly.
     */
    private static void assertFile(final File file, final String elements) throws IOException {
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + elements, Files.readString(file.toPath()));
    }

    /**
     * Every method of this proxy returns null; it implements the interface without being the Impl
     * class, so a serializer that needs the Impl must throw IllegalArgumentException.
     */
    private static <T> T otherImplementationOf(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null));
    }

    @Test
    public void addonCoreRoundTrip() throws Exception {
        final File folder = temp.getRoot();
        final File file = new File(folder, "addonCore.xml");
        final AddonCoreMetadataImpl written = new AddonCoreMetadataImpl();
        // The characters &, < and > must be written as &amp;, &lt; and &gt; and come back
        // unescaped.
        written.setName("Tools & <More>");
        written.setVersion("2.1.0");
        written.setIdentifier("tools-1");
        // The expected text holds images/shot.png, so the folder prefix and its separator are
        // stripped on write and restored on read.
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
        // A null file throws NullPointerException even though the serializer is disposed, so the
        // null check runs before validate().
        assertThrows(NullPointerException.class, () -> serializer.toMetadataFile(null, new AddonCoreMetadataImpl(), folder));
        // A null snapshot folder on read is rejected in the same way.
        assertThrows(NullPointerException.class, () -> serializer.fromMetadataFile(file, new AddonCoreMetadataImpl(), null));
        assertThrows(IllegalArgumentException.class,
                () -> serializer.toMetadataFile(file, otherImplementationOf(AddonCoreMetadata.class), folder));
        // addonCore.xml was never created, so getting IllegalArgumentException rather than
        // IOException shows the type check runs before the file is touched.
        final IllegalArgumentException dependency = assertThrows(IllegalArgumentException.class,
                () -> new AddonDependencyMetadataSerializerXML().fromMetadataFile(file, otherImplementationOf(AddonDependencyMetadata.class)));
        assertEquals("XML serialization requires AddonDependencyMetadataImpl instance.", dependency.getMessage());
    }

    @Test
    public void filesThatCannotBeReadOrWrittenThrowIOExceptionNamingThem() throws Exception {
        final File folder = temp.getRoot();
        final File notXml = temp.newFile("notXml.xml");
        // This content is not XML at all, so the parser must fail.
        Files.writeString(notXml.toPath(), "name: Tools\n");
        final File pathsFile = temp.newFile("paths.xml");
        // This file is well-formed XML with the wrong root element, and the core reader must
        // reject it.
        Files.writeString(pathsFile.toPath(), "<paths><path>a</path></paths>\n");
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        // Covers three kinds of read failure: a missing file, unparsable content and a wrong root;
        // each must surface as IOException with the absolute path in its message.
        for (final File file : new File[] {new File(folder, "missing.xml"), notXml, pathsFile}) {
            final IOException e = assertThrows(IOException.class, () -> serializer.fromMetadataFile(file, new AddonCoreMetadataImpl(), folder));
            assertTrue(e.getMessage(), e.getMessage().contains(file.getAbsolutePath()));
        }
        // The parent folder does not exist, and the write must fail instead of creating it.
        final File unwritable = new File(folder, "missing/addonCore.xml");
        final IOException e = assertThrows(IOException.class, () -> serializer.toMetadataFile(unwritable, new AddonCoreMetadataImpl(), folder));
        assertTrue(e.getMessage(), e.getMessage().contains(unwritable.getAbsolutePath()));
    }

    @Test
    public void readsHandWrittenFileIntoEveryProperty() throws Exception {
        final File file = temp.newFile("addonCore.xml");
        // This hand-written file has a declaration without an encoding, comments, a blank line,
        // four-space indents, and no version or identifier element.
        Files.writeString(file.toPath(), "<?xml version=\"1.0\"?>\n<!-- by hand -->\n<addonCore>\n"
                + "    <!-- no version -->\n    <name>Tools</name>\n\n    <imagePath>images/shot.png</imagePath>\n</addonCore>\n");
        final AddonCoreMetadataImpl read = new AddonCoreMetadataImpl();
        // Presetting the version shows that an absent element resets the field to null instead of
        // keeping the old value.
        read.setVersion("1.0");
        // The snapshot folder need not exist, because reading only joins the relative path onto
        // it.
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
        // Appending 2 gives a sibling such as .../addon2/shot.png, which shares the folder's
        // string prefix; it must stay absolute, so the serializer must compare whole path parts,
        // not raw string prefixes.
        written.setImagePath(folder.getPath() + "2/shot.png");
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        serializer.toMetadataFile(file, written, folder);
        // Name, version and identifier are null, and the expected text has no elements for them,
        // so null fields are left out of the file.
        assertFile(file, "<addonCore>\n  <imagePath>" + written.getImagePath() + "</imagePath>\n</addonCore>\n");
        final AddonCoreMetadataImpl read = new AddonCoreMetadataImpl();
        serializer.fromMetadataFile(file, read, folder);
        assertEquals(written.getImagePath(), read.getImagePath());
    }

    @Test
    public void addonDependencyRoundTrip() throws Exception {
        // Dependency, compatibility and included-apps serializers take no snapshot folder; their
        // values are written as given.
        final File file = new File(temp.getRoot(), "dependencies.xml");
        final AddonDependencyMetadataImpl written = new AddonDependencyMetadataImpl();
        // Entries are written and read back in array order.
        written.setDependencies(new String[] {"tools-1", "signal-2", "plots-3"});
        final AddonDependencyMetadataSerializerXML serializer = new AddonDependencyMetadataSerializerXML();
        serializer.toMetadataFile(file, written);
        assertFile(file, "<addonDependencies>\n  <dependency>tools-1</dependency>\n  <dependency>signal-2</dependency>\n"
                + "  <dependency>plots-3</dependency>\n</addonDependencies>\n");
        final AddonDependencyMetadataImpl read = new AddonDependencyMetadataImpl();
        serializer.fromMetadataFile(file, read);
        assertArrayEquals(written.getDependencies(), read.getDependencies());
    }

    @Test
    public void compatibilityRoundTripAndEmptyList() throws Exception {
        final File file = new File(temp.getRoot(), "compatibility.xml");
        final CompatibilityMetadataImpl written = new CompatibilityMetadataImpl();
        written.setPlatforms(new String[] {"glnxa64", "maci64", "win64"});
        final CompatibilityMetadataSerializerXML serializer = new CompatibilityMetadataSerializerXML();
        serializer.toMetadataFile(file, written);
        assertFile(file, "<compatibility>\n  <platform>glnxa64</platform>\n  <platform>maci64</platform>\n"
                + "  <platform>win64</platform>\n</compatibility>\n");
        final CompatibilityMetadataImpl read = new CompatibilityMetadataImpl();
        serializer.fromMetadataFile(file, read);
        assertArrayEquals(written.getPlatforms(), read.getPlatforms());
        // An empty root with no declaration must read as an empty array, not null, replacing the
        // three platforms read before.
        Files.writeString(file.toPath(), "<compatibility/>");
        serializer.fromMetadataFile(file, read);
        assertArrayEquals(new String[0], read.getPlatforms());
    }

    @Test
    public void documentationRoundTrip() throws Exception {
        final File folder = temp.getRoot();
        final File file = new File(folder, "documentation.xml");
        final DocumentationMetadataImpl written = new DocumentationMetadataImpl();
        // The folder lies under the snapshot folder, so it is written as doc/html.
        written.setDocumentationFolder(new File(folder, "doc/html").getPath());
        final DocumentationMetadataSerializerXML serializer = new DocumentationMetadataSerializerXML();
        serializer.toMetadataFile(file, written, folder);
        assertFile(file, "<documentation>\n  <documentationFolder>doc/html</documentationFolder>\n</documentation>\n");
        final DocumentationMetadataImpl read = new DocumentationMetadataImpl();
        serializer.fromMetadataFile(file, read, folder);
        assertEquals(written.getDocumentationFolder(), read.getDocumentationFolder());
    }

    @Test
    public void includedAppsRoundTrip() throws Exception {
        final File file = new File(temp.getRoot(), "includedApps.xml");
        final IncludedAppsMetadataImpl written = new IncludedAppsMetadataImpl();
        // The space inside Signal Analyzer is kept as element text.
        written.setApps(new String[] {"Viewer", "Signal Analyzer"});
        final IncludedAppsMetadataSerializerXML serializer = new IncludedAppsMetadataSerializerXML();
        serializer.toMetadataFile(file, written);
        assertFile(file, "<includedApps>\n  <app>Viewer</app>\n  <app>Signal Analyzer</app>\n</includedApps>\n");
        final IncludedAppsMetadataImpl read = new IncludedAppsMetadataImpl();
        serializer.fromMetadataFile(file, read);
        assertArrayEquals(written.getApps(), read.getApps());
    }

    @Test
    public void pathsRoundTripInsideAndOutsideSnapshotFolder() throws Exception {
        final File folder = temp.newFolder("addon");
        final File file = new File(folder, "paths.xml");
        final PathMetadataImpl written = new PathMetadataImpl();
        // One path lies inside the snapshot folder and is written as src/util; the other lies
        // outside and stays absolute. Reading restores both exactly.
        written.setPaths(new String[] {new File(folder, "src/util").getPath(), "/opt/shared/lib"});
        final PathMetadataSerializerXML serializer = new PathMetadataSerializerXML();
        serializer.toMetadataFile(file, written, folder);
        assertFile(file, "<paths>\n  <path>src/util</path>\n  <path>/opt/shared/lib</path>\n</paths>\n");
        final PathMetadataImpl read = new PathMetadataImpl();
        serializer.fromMetadataFile(file, read, folder);
        assertArrayEquals(written.getPaths(), read.getPaths());
    }
}
