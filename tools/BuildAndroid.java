/*
 * Builds the app's and its libraries' Android resources by driving aapt directly, in steps that
 * each read what the step before wrote. First main extracts each AAR once into target/aar. It
 * keeps a .done marker there that also lists the android: attributes its resources used but the
 * framework APK lacks. Those names become local attrs in extra-res, and one aapt package run then
 * takes the app's resources, each main AAR's res directory and extra-res, writing the app's R.java
 * and R.txt. The R.txt values, keyed by resource type and name, let addNavigation and
 * writeLibraryR give every library symbol the id aapt chose for the app.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run at generate-sources: unpacks every AAR's classes into
 * target/classes (test-only AARs into target/test-classes), rewrites the AARs' resources into the form
 * that Debian's aapt v1 reads, runs aapt over the app's and the libraries' resources, writes the app's
 * R and one R per library package, and Robolectric's test_config.properties.
 *
 * Usage: java tools/BuildAndroid.java BASEDIR TARGETDIR
 */
public class BuildAndroid {

    /**
     * Passed to aapt with -I and dumped by frameworkAttrs; its attr list decides which android:
     * attributes count as missing.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * The app's R is the one aapt writes itself, so a library whose manifest names this same
     * package gets no second R.
     */
    static final String APP_PACKAGE = "london.secondscreen";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        // aars-test.txt is walked as the full list and aars-main.txt only marks which entries are
        // main; an AAR named only in aars-main.txt is never unpacked.
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> allAars = readList(target.resolve("aars-test.txt"));
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path work = target.resolve("aar");
        Path out = target.resolve("android");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(out);

        Set<String> frameworkAttrs = frameworkAttrs();
        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libSymbols = new LinkedHashMap<>();
        Set<String> missingAttrs = new TreeSet<>();
        for (Path aar : allAars) {
            boolean main = mainAars.contains(aar);
            Path dir = work.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            // The .done file is written last, so an extraction that stopped midway lacks it and is
            // wiped and redone on the next build; a finished one is skipped and only its recorded
            // names are read back.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                Path into = main ? classes : testClasses;
                // Jars are unpacked with REPLACE_EXISTING into a shared directory, so a class file
                // present in several jars keeps the copy unpacked last.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), into);
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> jars = Files.list(dir.resolve("libs"))) {
                        for (Path jar : jars.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzip(jar, into);
                        }
                    }
                }
                Set<String> missing = new TreeSet<>();
                if (Files.isDirectory(dir.resolve("res"))) rewriteResources(dir.resolve("res"), frameworkAttrs, missing);
                Files.writeString(dir.resolve(".done"), String.join("\n", missing));
            }
            // Test-only AARs stop here, so they add no res directory, missing attrs or library R.
            if (!main) continue;
            for (String attr : Files.readAllLines(dir.resolve(".done"))) {
                if (!attr.isBlank()) missingAttrs.add(attr);
            }
            if (Files.isDirectory(dir.resolve("res"))) libRes.add(dir.resolve("res"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // The first main AAR declaring a package wins; a later one with the same package, or
            // one lacking a manifest package or R.txt, gets no R of its own.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && !libSymbols.containsKey(pkg)) {
                libSymbols.put(pkg, dir.resolve("R.txt"));
            }
        }

        // Framework attributes newer than the API 29 framework-res become local attributes whose
        // styleable names stay as the libraries' code knows them.
        Path extra = out.resolve("extra-res/values");
        Files.createDirectories(extra);
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String attr : missingAttrs) {
            // The generic format lets the local attr take any value, and its android_ prefix
            // matches the names rewriteResources gave the renamed styleable attrs.
            attrs.append("    <attr name=\"android_").append(attr).append("\" format=\"reference|string|integer|float|boolean|color|dimension|enum|flags|fraction\"/>\n");
        }
        attrs.append("</resources>\n");
        // The file is written even when no attrs are missing, because extra-res is always passed
        // to aapt below.
        Files.writeString(extra.resolve("framework_attrs.xml"), attrs);

        // aapt v1 knows no res/navigation: the app's resources are copied with the graphs moved to
        // res/xml, and R.navigation is generated.
        Path appRes = out.resolve("app-res");
        List<String> navNames = new ArrayList<>();
        deleteTree(appRes);
        Path srcRes = base.resolve("src/main/res");
        if (Files.isDirectory(srcRes)) {
            for (Path f : filesUnder(srcRes)) {
                Path rel = srcRes.relativize(f);
                if (rel.getName(0).toString().equals("navigation")) {
                    rel = Paths.get("xml").resolve(rel.getFileName());
                    navNames.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                }
                Files.createDirectories(appRes.resolve(rel).getParent());
                Files.copy(f, appRes.resolve(rel));
            }
        }

        deleteTree(gen);
        Files.createDirectories(gen);
        // -m with -J writes R.java under gen in package folders, and --output-text-symbols writes
        // the R.txt into out that is parsed below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(),
                "--output-text-symbols", out.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // appRes exists only if src/main/res held at least one file, since it was deleted above
        // and is recreated only by the copies.
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Path res : libRes) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.add("-S");
        cmd.add(out.resolve("extra-res").toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO puts aapt's messages in the build log; a nonzero exit stops the build before
        // R.txt is read.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            // A line such as "int string app_name 0x7f0e001b" keys "string app_name" to
            // 0x7f0e001b; the limit of 4 keeps an int[] value like "{ 0x7f030001, 0x7f030002 }"
            // whole despite its spaces.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[3]);
        }
        // Graphs were compiled as xml resources, so each navigation id is looked up under its "xml
        // name" key.
        if (!navNames.isEmpty()) addNavigation(gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"), navNames, values);
        for (Map.Entry<String, Path> lib : libSymbols.entrySet()) {
            if (!lib.getKey().equals(APP_PACKAGE)) writeLibraryR(gen, lib.getKey(), lib.getValue(), values);
        }

        // Robolectric reads this properties file from the test classpath; the assets entry names
        // src/main/assets even when that folder is absent.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (!Files.exists(file)) return list;
        // Entries are split on the platform path separator; a missing file gives an empty list and
        // blank entries are dropped.
        for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!s.isBlank()) list.add(Paths.get(s));
        }
        return list;
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // The whole dump is read before waitFor, so aapt cannot stall on a full output pipe;
        // stderr is merged into it.
        String dump = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int status = p.waitFor();
        Set<String> attrs = new HashSet<>();
        // A line such as "spec resource 0x01010000 android:attr/theme" adds theme.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)").matcher(dump);
        while (m.find()) attrs.add(m.group(1));
        // Finding no attrs also counts as failure, so an unreadable APK never leaves every
        // android: attribute marked missing.
        if (status != 0 || attrs.isEmpty()) throw new IllegalStateException("aapt dump of " + FRAMEWORK + " failed");
        return attrs;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the raw text without parsing XML; gives null when there
        // is no manifest or no match.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Matches only macros whose body is plain text, plus the whitespace after, so removing one
     * leaves no blank gap.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    static Map<String, String> macros(Path res) throws IOException {
        Map<String, String> macros = new HashMap<>();
        // One map covers every XML file of the AAR, so a macro can be used in a file other than
        // its own; a repeated name keeps the value read last.
        for (Path f : xmlFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        return macros;
    }

    static final Pattern VERSIONED = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern FRAMEWORK_ATTR = Pattern.compile("android:([A-Za-z0-9_]+)");

    /** Rewrites an AAR's resources in place; names the framework attributes that API 29 lacks in missing. */
    static void rewriteResources(Path res, Set<String> frameworkAttrs, Set<String> missing) throws IOException {
        Map<String, String> macros = macros(res);
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                Matcher v = VERSIONED.matcher(dir.getFileName().toString());
                // Folders qualified -v30 or higher, e.g. values-night-v31, are deleted whole;
                // drawable-v24 stays.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(dir);
            }
        }
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f);
            String t = MACRO.matcher(s).replaceAll("");
            Matcher mr = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
            StringBuilder sb = new StringBuilder();
            while (mr.find()) mr.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group(0))));
            mr.appendTail(sb);
            t = sb.toString();
            // e.g. <id name="x"/> becomes <item type="id" name="x"/>, and a dimen whose text ends
            // in % becomes an item of type dimen; other dimens stay.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            Matcher fa = FRAMEWORK_ATTR.matcher(t);
            Set<String> unknown = new HashSet<>();
            // Names that are unknown to the framework are collected only at a use, so
            // "?android:attr/colorAccent" never counts: it gives attr, followed by a slash.
            while (fa.find()) {
                String name = fa.group(1);
                if (!frameworkAttrs.contains(name) && isAttrUse(t, fa)) unknown.add(name);
            }
            // Names come from FRAMEWORK_ATTR and hold only letters, digits and underscores, so
            // they go into these patterns unescaped.
            for (String name : unknown) {
                missing.add(name);
                t = t.replaceAll("<attr name=\"android:" + name + "\"\\s*/>", "<attr name=\"android_" + name + "\"/>");
                t = t.replaceAll("\\s*<item name=\"android:" + name + "\">[^<]*</item>", "");
                // For each unknown name, a self-closing styleable attr is renamed to android_NAME,
                // style items setting it are removed, and XML attributes using it are dropped with
                // their leading whitespace.
                t = t.replaceAll("\\s+android:" + name + "=\"[^\"]*\"", "");
            }
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // The format is stripped only where it comes before the name in an android: attr
                // declaration.
                t = dedupeStyleableAttrs(t).replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            } else {
                // aapt v1 wants a reference to an id that no file defines to create it.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // Only changed files are written, so a rerun of the rewrite leaves files as they are.
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /**
     * DOTALL lets a styleable span lines, and the lazy body stops at its own closing tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);

    /** aapt v1 refuses an attr listed twice in one styleable. */
    static String dedupeStyleableAttrs(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            StringBuilder body = new StringBuilder();
            // An attr is either self-closing or runs to its </attr>, so enum and flag children go
            // with it.
            Matcher attr = Pattern.compile("\\s*<attr name=\"([^\"]+)\"(?:[^>]*/>|.*?</attr>)", Pattern.DOTALL).matcher(m.group(2));
            int last = 0;
            while (attr.find()) {
                body.append(m.group(2), last, attr.start());
                // Only an attr name's first entry is kept; a later entry is dropped together with
                // the whitespace before it, while text between entries is copied as it stands.
                if (seen.add(attr.group(1))) body.append(attr.group());
                last = attr.end();
            }
            body.append(m.group(2).substring(last));
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** True where android:NAME stands as an XML attribute, an item's name or a styleable's attr. */
    static boolean isAttrUse(String text, Matcher m) {
        int start = m.start();
        int end = m.end();
        // android:foo="x" is an XML attribute because '=' follows; <item name="android:foo"> and
        // <attr name="android:foo"/> match because the six chars before are name=".
        if (end < text.length() && text.charAt(end) == '=') return true;
        return text.substring(Math.max(0, start - 6), start).equals("name=\"");
    }

    static List<Path> filesUnder(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }

    static List<Path> xmlFiles(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void addNavigation(Path rJava, List<String> names, Map<String, String> values) throws IOException {
        String r = Files.readString(rJava);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        for (String n : names) {
            nav.append("        public static final int ").append(n).append("=").append(values.get("xml " + n)).append(";\n");
        }
        nav.append("    }\n");
        // The last '}' closes class R, so the navigation class is inserted as its final member.
        int last = r.lastIndexOf('}');
        Files.writeString(rJava, r.substring(0, last) + nav + "}\n");
    }

    /**
     * A library's R.txt lists only its own symbols; each gets the value aapt assigned in the app
     * run, and one absent there gets 0, or { } for an int[].
     */
    static void writeLibraryR(Path gen, String pkg, Path symbols, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] parts = line.split(" ", 4);
            // parts[0] is the Java type, int or int[], and the classes per resource type keep the
            // order their first symbols appear.
            if (parts.length < 3) continue;
            String key = parts[1] + " " + parts[2];
            String value = values.get(key);
            boolean array = parts[0].equals("int[]");
            if (value == null) value = array ? "{ }" : "0";
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("        public static final ").append(parts[0]).append(' ').append(parts[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        }
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                Path target = into.resolve(e.getName()).normalize();
                // An entry whose normalized path would leave into is skipped, as is any .SF file
                // under META-INF.
                if (!target.startsWith(into) || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    copy(in, target);
                }
            }
        }
    }

    static void copy(InputStream in, Path target) throws IOException {
        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order lists children before their parent, so each folder is empty when
            // deleted; a missing folder is left alone.
            for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
