/*
 * Builds one add-on core record, has the XML serializer write it to addonCore.xml in the folder
 * named by the first argument, reads that file into a fresh record and prints the four fields it
 * read. The one serializer does both calls and is disposed only after the read, because a disposed
 * serializer fails on further native calls.
 */
import com.mathworks.metadata_core.AddonCoreMetadataImpl;
import com.mathworks.metadata_serializer.AddonCoreMetadataSerializerXML;

import java.io.File;

/**
 * Writes add-on core metadata to FOLDER/addonCore.xml, with FOLDER as the snapshot folder, reads
 * it back into a new AddonCoreMetadataImpl and prints what it read.
 */
public class RoundTrip {
    public static void main(final String[] args) throws Exception {
        // The program requires a first argument; with none this throws
        // ArrayIndexOutOfBoundsException.
        final File folder = new File(args[0]).getAbsoluteFile();
        final File file = new File(folder, "addonCore.xml");
        // Creates the folder because writing into a missing folder throws IOException rather than
        // creating it.
        folder.mkdirs();
        final AddonCoreMetadataImpl written = new AddonCoreMetadataImpl();
        written.setName("Signal Tools");
        written.setVersion("1.2.0");
        written.setIdentifier("signal-tools-7f3a");
        // The image lies inside the snapshot folder, so it is written as images/screenshot.png and
        // read back as the full path.
        written.setImagePath(new File(folder, "images/screenshot.png").getPath());
        final AddonCoreMetadataSerializerXML serializer = new AddonCoreMetadataSerializerXML();
        serializer.toMetadataFile(file, written, folder);
        final AddonCoreMetadataImpl read = new AddonCoreMetadataImpl();
        serializer.fromMetadataFile(file, read, folder);
        serializer.dispose();
        System.out.println("Wrote " + file);
        System.out.println("name:       " + read.getName());
        System.out.println("version:    " + read.getVersion());
        System.out.println("identifier: " + read.getIdentifier());
        System.out.println("imagePath:  " + read.getImagePath());
    }
}
