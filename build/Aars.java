import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks each AAR of a folder into a folder of its own (its classes.jar, libs/ and res/ for the build).
 * Usage: Aars <folder of .aar> <output folder> [name prefix of an AAR built on the old support library ...];
 * those are jetified into androidx ones first.
 */
public class Aars {
    public static void main(String[] args) throws IOException {
        // Only files ending in .aar are unpacked. Other files in the folder are left alone.
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        Path out = Path.of(args[1]);
        for (File aar : aars) {
            String name = aar.getName().replaceFirst("\\.aar$", "");
            Path target = out.resolve(name);
            // An existing output folder counts as already unpacked, so a rerun skips that AAR.
            if (Files.isDirectory(target)) continue;
            File source = aar;
            for (int i = 2; i < args.length; i++) {
                if (name.startsWith(args[i])) {
                    // A matching AAR is jetified into <name>-jetified.aar in the output folder,
                    // and that copy is unpacked instead of the original.
                    source = out.resolve(name + "-jetified.aar").toFile();
                    out.toFile().mkdirs();
                    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, false, false, true, null)
                            .transform2(Collections.singleton(new FileMapping(aar, source)), true, false);
                }
            }
            try (ZipFile zip = new ZipFile(source)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    Path to = target.resolve(entry.getName()).normalize();
                    // Directory entries are skipped because parent folders are created from file
                    // paths. Entries whose normalized path leaves the target folder are skipped.
                    if (entry.isDirectory() || !to.startsWith(target.normalize())) continue;
                    Files.createDirectories(to.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        // If an entry name repeats, the later entry overwrites the earlier one.
                        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
