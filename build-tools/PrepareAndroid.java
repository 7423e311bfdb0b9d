/*
 * Every step runs in main and passes its results along only as files under target. Listed AARs are
 * first converted into aar-jetified. Each AAR is then unpacked, from its converted copy when one
 * exists, while the manifest packages and non-empty res folders are collected. A single aapt run
 * turns those into R sources and a resource archive, and a properties file finally points the
 * tests at them. Marker files and existing outputs let a repeat run skip the work it has already
 * done.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The Android part of the build, run by Maven before the compilers (pom.xml, antrun):
 * jetifies the AARs built on the old support library, unzips each AAR's classes (and libs/*.jar)
 * onto the class path (target/classes; the test AARs onto target/test-classes), hands every AAR's
 * res/ to Debian's aapt, which writes R.java for the app's packages and each AAR's package and packs
 * the resources, and writes the config that tells Robolectric where the manifest and resources are.
 * Arguments: the project folder, the aapt command, the framework-res.apk to link against.
 */
public class PrepareAndroid {
    /**
     * Matched as file-name prefixes followed by a hyphen, so vlayout-<version>.aar is converted
     * but a name that continues straight after vlayout is not.
     */
    static final List<String> JETIFY = List.of("arouter-api", "vlayout", "refresh-layout-kernel",
            "refresh-header-classics", "refresh-footer-classics");
    /**
     * These packages are always passed to aapt as extra packages, along with those read from the
     * AAR manifests.
     */
    static final List<String> APP_PACKAGES = List.of("com.norlavio.reader.baselib", "com.brimeto.base", "me.goldze.mvvmhabit",
            "com.alreno.playground.theater");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        Path aars = target.resolve("aar"), unpacked = target.resolve("aar-unpacked");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> jetifyIn = new ArrayList<>();
        Path jetified = target.resolve("aar-jetified");
        Files.createDirectories(jetified);
        Set<FileMapping> mappings = new HashSet<>();
        for (Path aar : list(aars)) {
            if (JETIFY.stream().anyMatch(n -> aar.getFileName().toString().startsWith(n + "-"))) {
                Path out = jetified.resolve(aar.getFileName());
                // An existing converted copy is reused, so only AARs without one go to the
                // processor.
                if (!Files.exists(out)) mappings.add(new FileMapping(aar.toFile(), out.toFile()));
            }
        }
        // The processor is set up only when at least one AAR needs converting.
        if (!mappings.isEmpty()) {
            Config config = ConfigParser.INSTANCE.loadDefaultConfig();
            Processor.Companion.createProcessor3(config, false, false, true, false, false, null)
                    .transform2(mappings, true, false);
        }

        Set<String> packages = new TreeSet<>(APP_PACKAGES);
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : list(aars)) {
            // The converted copy is read, but the folder name comes from the original file, so
            // both paths unpack into the same place.
            Path source = Files.exists(jetified.resolve(aar.getFileName())) ? jetified.resolve(aar.getFileName()) : aar;
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            unpack(source, dir, classes);
            // A missing manifest or package attribute adds nothing, and the TreeSet drops
            // duplicates and keeps the list sorted.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) packages.add(pkg);
            Path res = dir.resolve("res");
            // An empty res folder is left out of the -S list.
            if (Files.isDirectory(res) && list(res).size() > 0) resDirs.add(res);
        }
        // Test AARs only go onto the test class path: they are not converted, and their packages
        // and resources never reach aapt.
        for (Path aar : list(target.resolve("aar-test"))) {
            unpack(aar, unpacked.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")), testClasses);
        }
        // The app's own package is dropped here, so the extra packages hold only other packages;
        // the properties file names it as the custom package.
        packages.remove("com.norlavio.reader");

        Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Files.createDirectories(rDir);
        // -m writes R.java under package folders inside -J, --auto-add-overlay lets later -S
        // folders add new resources and not only override existing ones, and --extra-packages
        // takes a colon-separated list, each package getting its own R with the same ids.
        List<String> cmd = new ArrayList<>(List.of(args[1], "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[2], "-J", rDir.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages), "-S", base.resolve("src/main/res").toString()));
        // aapt gives an earlier -S folder precedence, so the app's res, which comes first, wins
        // over the AARs' folders, which follow in file-name order.
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before anything compiles against a missing or stale R.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // It is written into target/classes so that it sits on the test class path under the
        // resource name Robolectric looks up.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.norlavio.reader\n");
    }

    /**
     * A missing folder gives an empty list, so an absent aar or aar-test folder just means no
     * work; sorting keeps the order, and with it the -S order, the same on every run.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) { return s.sorted().toList(); }
    }

    /** Unzips an AAR into dir once, and its classes.jar and libs/*.jar into classesOut. */
    static void unpack(Path aar, Path dir, Path classesOut) throws IOException {
        Path done = dir.resolve(".unpacked");
        // The unpack is skipped only when the folder marker is at least as new as the AAR and this
        // AAR's marker also exists in classesOut, so a wiped classes folder is filled again even
        // if the unpacked copy is still there.
        if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.exists(classesOut.resolve(".aar-" + dir.getFileName()))) return;
        unzip(Files.newInputStream(aar), dir, name -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        for (Path lib : list(dir.resolve("libs"))) {
            // Bugly's r-classes.jar is a stale R of its own: aapt writes the real one
            if (lib.toString().endsWith(".jar") && !lib.getFileName().toString().equals("r-classes.jar")) jars.add(lib);
        }
        for (Path jar : jars) {
            // && binds tighter than ||, so META-INF entries and module-info classes are dropped,
            // yet .kotlin_module files are kept even under META-INF.
            unzip(Files.newInputStream(jar), classesOut, name -> !name.startsWith("META-INF/")
                    && !name.endsWith("module-info.class") || name.endsWith(".kotlin_module"));
        }
        // Markers are written last, so a run that fails partway leaves none and the next run
        // unpacks again.
        Files.writeString(done, "");
        Files.writeString(classesOut.resolve(".aar-" + dir.getFileName()), "");
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // An entry whose normalized path falls outside dir, for example a name containing
                // ../, is skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry, and REPLACE_EXISTING lets a later jar
                // overwrite a same-named file from an earlier one (classes.jar first, then libs in
                // name order).
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the raw text, with spaces allowed around =; the XML is
        // not parsed.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }
}
