import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android resource step of a Maven build that has no Android SDK, only Debian's aapt (v1) and
 * framework-res.apk (API 29).
 *
 * <p>Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin wrote
 * target/aar-list.txt (the resolved *.aar files in Maven's order):
 *
 * <pre>java build/PrepareAndroid.java BASEDIR FRAMEWORK_RES_APK AAPT [ANDROID_ALL_JAR]</pre>
 *
 * <ol>
 *   <li>unzips every AAR into target/aar/NAME, and its classes.jar and libs/*.jar into
 *       target/classes, which is on both the compile and the test class path;
 *   <li>rewrites what aapt v1 cannot read in the AARs' res (they are written for aapt2);
 *   <li>with ANDROID_ALL_JAR: builds target/android/framework-extras.apk, an "android" package that
 *       declares the public framework resources newer than API 29 (android:lStar, the
 *       system_accent colors...) at their real ids, read from android.R of android-all; aapt gets it
 *       as a second -I, so libraries built against API 31+ compile;
 *   <li>runs aapt once over the app's res and assets and all AAR res and assets: the app's R.java
 *       into target/generated-sources/aapt, and the resource apk target/android/resources.ap_
 *       that Robolectric loads (see test_config.properties);
 *   <li>writes an R.java for every library package, with the entries of the library's R.txt and
 *       the ids aapt gave them.
 * </ol>
 *
 * Does nothing when its inputs have not changed since its last run. Installs Debian's aapt and
 * android-framework-res with apt-get when they are missing and it runs as root (set the
 * environment variable ANDROID_AUTO_INSTALL=false to forbid that).
 */
public class PrepareAndroid {

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path framework = Paths.get(args[1]);
    String aapt = args.length > 2 ? args[2] : "aapt";
    Path androidAll = args.length > 3 && !args[3].isBlank() ? Paths.get(args[3]) : null;
    // packages of the project's own modules whose sources read R from their own package
    String extraPackages = args.length > 4 ? args[4].trim() : "";

    Path target = base.resolve("target");
    Path aarRoot = target.resolve("aar");
    Path classes = target.resolve("classes");
    Path gen = target.resolve("generated-sources/aapt");
    Path out = target.resolve("android");
    Path apk = out.resolve("resources.ap_");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");

    if (!Files.isRegularFile(framework) || !onPath(aapt)) {
      installDebianPackages(aapt, framework);
    }
    List<Path> aars = new ArrayList<>();
    for (String p : Files.readString(target.resolve("aar-list.txt")).trim()
        .split(Pattern.quote(File.pathSeparator))) {
      if (!p.isBlank()) aars.add(Paths.get(p));
    }

    String stamp = stamp(aars, androidAll, manifest, List.of(appRes, assets), framework,
        base.resolve("build/PrepareAndroid.java"))
        + (extraPackages.isEmpty() ? "" : "|" + extraPackages);
    Path stampFile = out.resolve("inputs.sha256");
    Path classesStamp = classes.resolve("META-INF/aar-classes.sha256");
    if (Files.isRegularFile(apk) && Files.isDirectory(gen)
        && Files.isRegularFile(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.isRegularFile(classesStamp) && Files.readString(classesStamp).equals(stamp)) {
      System.out.println("[prepare-android] up to date");
      return;
    }

    deleteTree(aarRoot);
    deleteTree(gen);
    deleteTree(out);
    for (Path d : List.of(aarRoot, classes, gen, out)) Files.createDirectories(d);

    // 1. unpack
    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(assets)) assetDirs.add(assets);
    Map<String, List<Path>> libraryRTxt = new LinkedHashMap<>(); // package -> R.txt of its AARs
    for (Path aar : aars) {
      Path dir = aarRoot.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      unzip(aar, dir, false);
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
          ds.forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, classes, true);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
      // a library's R.txt names its own and its dependencies' resources: its R class
      Path rTxt = dir.resolve("R.txt");
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (pkg != null && Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        libraryRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
      }
    }

    // 2. aapt2 -> aapt v1
    Map<String, String> macros = new HashMap<>();
    for (Path res : resDirs) sanitizeValues(res, macros);
    for (Path res : resDirs) expandMacros(res, macros);

    // 3. framework resources newer than Debian's framework-res
    List<String> includes = new ArrayList<>(List.of("-I", framework.toString()));
    if (androidAll != null) {
      includes.add("-I");
      includes.add(buildFrameworkExtras(aapt, framework, androidAll, out).toString());
    }

    // 4. one aapt run: R.java for every package + the resource apk.
    //    -S: on a clash the first directory wins: the app, then the AARs in Maven's order.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-S", appRes.toString()));
    for (Path res : resDirs) {
      cmd.add("-S");
      cmd.add(res.toString());
    }
    cmd.addAll(includes);
    for (Path a : assetDirs) { // the app's first: on a clash the first wins
      cmd.add("-A");
      cmd.add(a.toString());
    }
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", out.toString()));
    if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", extraPackages));
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    int rc = run(cmd);
    if (rc != 0) fail("aapt failed (" + rc + "); command in " + out.resolve("aapt-command.txt"));

    // 5. R.java of each library package: the entries of its R.txt, with the app's ids
    //    (what AGP does; aapt's --extra-packages would copy the app's whole R into each)
    Map<String, String> symbols = readSymbols(out.resolve("R.txt"));
    String appPackage = manifestPackage(manifest);
    for (Map.Entry<String, List<Path>> lib : libraryRTxt.entrySet()) {
      if (lib.getKey().equals(appPackage)) continue;
      writeLibraryR(gen, lib.getKey(), lib.getValue(), symbols);
    }

    Files.writeString(stampFile, stamp);
    Files.createDirectories(classesStamp.getParent());
    Files.writeString(classesStamp, stamp);
    System.out.println("[prepare-android] " + aars.size() + " AARs, " + resDirs.size()
        + " with res, R.java for " + (libraryRTxt.size() + 1) + " packages -> " + apk);
  }

  private static boolean onPath(String cmd) {
    if (cmd.contains("/")) return Files.isExecutable(Paths.get(cmd));
    for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
      if (!dir.isEmpty() && Files.isExecutable(Paths.get(dir, cmd))) return true;
    }
    return false;
  }

  /** As root on Debian (CI, a fresh machine): apt-get install aapt android-framework-res. */
  private static void installDebianPackages(String aapt, Path framework) throws Exception {
    String hint = "aapt or " + framework + " missing: apt-get install aapt android-framework-res";
    boolean root = "root".equals(System.getProperty("user.name"));
    if (!root || !onPath("apt-get") || "false".equals(System.getenv("ANDROID_AUTO_INSTALL"))) {
      fail(hint);
    }
    System.out.println("[prepare-android] installing Debian packages aapt android-framework-res");
    List<String> install = List.of("apt-get", "install", "-y", "-q", "aapt", "android-framework-res");
    if (run(install) != 0) {
      run(List.of("apt-get", "update", "-q"));
      if (run(install) != 0) fail(hint);
    }
    if (!Files.isRegularFile(framework) || !onPath(aapt)) fail(hint);
  }

  /** Runs a command, passing its output on, less aapt's noise about the two-part framework. */
  private static int run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // framework-extras.apk shares package id 0x01 with framework-res.apk; aapt finds its
    // entries but warns about each look-up past framework-res's own entry count
    Pattern noise = Pattern.compile("ResourceType W .*(is beyond type entryCount"
        + "|entry count inconsistent|is larger than entry count)"
        + "|^warning: Package not found for resource #01");
    try (BufferedReader r = new BufferedReader(
        new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        if (!noise.matcher(line).find()) System.out.println(line);
      }
    }
    return p.waitFor();
  }

  // ---- R classes of the libraries ----

  private static final Pattern SYMBOL =
      Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

  /** aapt's R.txt: "type name" -> "javaType|value". */
  private static Map<String, String> readSymbols(Path rTxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      Matcher x = SYMBOL.matcher(line.trim());
      if (x.matches()) m.put(x.group(2) + " " + x.group(3), x.group(1) + "|" + x.group(4));
    }
    return m;
  }

  private static void writeLibraryR(Path gen, String pkg, List<Path> rTxts,
      Map<String, String> symbols) throws IOException {
    Map<String, Map<String, String>> byType = new LinkedHashMap<>();
    int missing = 0;
    for (Path rTxt : rTxts) {
      for (String line : Files.readAllLines(rTxt)) {
        Matcher x = SYMBOL.matcher(line.trim());
        if (!x.matches()) continue;
        String type = x.group(2);
        String name = x.group(3);
        String v = symbols.get(type + " " + name);
        if (v == null) {
          missing++;
          continue;
        }
        byType.computeIfAbsent(type, k -> new java.util.TreeMap<>()).put(name, v);
      }
    }
    StringBuilder sb = new StringBuilder("/* Generated by build/PrepareAndroid.java. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      sb.append("    private ").append(t.getKey()).append("() {}\n");
      for (Map.Entry<String, String> e : t.getValue().entrySet()) {
        String[] tv = e.getValue().split("\\|", 2);
        sb.append("    public static final ").append(tv[0]).append(' ').append(e.getKey())
            .append(" = ").append(tv[0].equals("int[]") ? "new int[] " : "").append(tv[1])
            .append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    if (missing > 0) {
      System.out.println("[prepare-android] " + pkg + ": " + missing
          + " symbols of its R.txt not in the app's resources (left out)");
    }
  }

  // ---- aapt2-only syntax in AAR res, rewritten for aapt v1 ----

  private static void sanitizeValues(Path res, Map<String, String> macros) throws Exception {
    for (Path f : xmlFiles(res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
      Element root = doc.getDocumentElement();
      boolean changed = false;
      for (Element e : children(root)) {
        switch (e.getTagName()) {
          case "id": {
            // aapt2: <id name="x"/>  ->  aapt: <item type="id" name="x"/>
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", e.getAttribute("name"));
            root.replaceChild(item, e);
            changed = true;
            break;
          }
          case "dimen":
            if (e.getTextContent().trim().matches("-?[0-9.]+%p?")) {
              // aapt2 takes a fraction as a dimen; aapt: "Fraction types not allowed"
              Element item = doc.createElement("item");
              item.setAttribute("type", "dimen");
              item.setAttribute("format", "fraction");
              item.setAttribute("name", e.getAttribute("name"));
              item.setTextContent(e.getTextContent().trim());
              root.replaceChild(item, e);
              changed = true;
            }
            break;
          case "macro":
            // aapt2 macros: expanded at every @macro/NAME by expandMacros
            macros.put(e.getAttribute("name"), e.getTextContent().trim());
            root.removeChild(e);
            changed = true;
            break;
          case "declare-styleable": {
            Set<String> seen = new HashSet<>();
            for (Element a : children(e)) {
              if (!a.getTagName().equals("attr")) continue;
              String name = a.getAttribute("name");
              if (!seen.add(name)) {
                // aapt2 takes an attr listed twice in one styleable; aapt: "already defined"
                e.removeChild(a);
                changed = true;
              } else if (name.startsWith("android:")
                  && (a.hasAttribute("format") || !children(a).isEmpty())) {
                // aapt2 takes a format on a framework attr; aapt: "already defined"
                a.removeAttribute("format");
                for (Element c : children(a)) a.removeChild(c);
                changed = true;
              }
            }
            break;
          }
          default:
        }
      }
      if (changed) {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
      }
    }
  }

  private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  private static final Pattern ID_REF = Pattern.compile("\"@id/");

  private static void expandMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : xmlFiles(res)) {
      String text = Files.readString(f);
      String t = text;
      for (int depth = 0; depth < 10 && t.contains("@macro/"); depth++) {
        Matcher m = MACRO_REF.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          String v = macros.get(m.group(1));
          if (v == null) throw new IOException(f + ": unknown macro " + m.group());
          m.appendReplacement(sb, Matcher.quoteReplacement(xmlEscape(v)));
        }
        m.appendTail(sb);
        t = sb.toString();
      }
      if (!f.getParent().getFileName().toString().startsWith("values")) {
        // aapt2 resolves @id/x against ids declared anywhere (also later, as @+id/x);
        // aapt wants them declared first: declaring at every use is harmless
        t = ID_REF.matcher(t).replaceAll("\"@+id/");
      }
      if (!t.equals(text)) Files.writeString(f, t);
    }
  }

  private static String xmlEscape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  // ---- framework resources newer than Debian's framework-res.apk (API 29) ----

  private static Path buildFrameworkExtras(String aapt, Path framework, Path androidAll, Path out)
      throws Exception {
    // what Debian's framework-res has, and its type ids
    Set<String> have = new HashSet<>();
    Map<String, Integer> typeIds = new HashMap<>();
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString())
        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:([a-z]+)/(\\S+?):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (!m.find()) continue;
        int id = (int) Long.parseLong(m.group(1), 16);
        have.add(m.group(2) + "/" + m.group(3).replace('.', '_'));
        typeIds.putIfAbsent(m.group(2), (id >> 16) & 0xff);
      }
    }
    if (p.waitFor() != 0 || have.isEmpty()) fail("aapt dump resources " + framework + " failed");

    // what android-all's android.R declares (public API of the compile SDK)
    Map<String, String> defs = new LinkedHashMap<>();
    StringBuilder pub = new StringBuilder("<resources>\n");
    StringBuilder val = new StringBuilder("<resources>\n");
    int n = 0;
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> r = Class.forName("android.R", false, cl);
      for (Class<?> c : r.getDeclaredClasses()) {
        String type = c.getSimpleName();
        Integer typeId = typeIds.get(type);
        if (typeId == null) continue; // styleable, or a type Debian's aapt would number otherwise
        for (Field f : c.getFields()) {
          if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
          String name = f.getName();
          int id = f.getInt(null);
          if (have.contains(type + "/" + name)) continue;
          if ((id >>> 24) != 0x01 || ((id >> 16) & 0xff) != typeId) continue; // e.g. flagged attrs
          String def = definition(type, name);
          if (def == null) continue;
          val.append("  ").append(def).append('\n');
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          n++;
        }
      }
    }
    pub.append("</resources>\n");
    val.append("</resources>\n");

    Path dir = out.resolve("framework-extras");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub.toString());
    Files.writeString(dir.resolve("res/values/values.xml"), val.toString());
    Path apk = out.resolve("framework-extras.apk");
    // -x: package id 0x01, like the framework
    int rc = run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    if (rc != 0) fail("aapt failed on " + dir);
    System.out.println("[prepare-android] framework-extras.apk: " + n
        + " public framework resources newer than " + framework.getFileName());
    return apk;
  }

  private static String definition(String type, String name) {
    switch (type) {
      case "attr": return "<attr name=\"" + name + "\"/>"; // no format: takes any value
      case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
      case "color": return "<color name=\"" + name + "\">#00000000</color>";
      case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
      case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
      case "string": return "<string name=\"" + name + "\"></string>";
      case "bool": return "<bool name=\"" + name + "\">false</bool>";
      case "integer": return "<integer name=\"" + name + "\">0</integer>";
      case "array": return "<array name=\"" + name + "\"/>";
      case "style": return "<style name=\"" + name + "\"/>";
      default: return null;
    }
  }

  // ---- files ----

  private static List<Path> xmlFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      return s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".xml")).sorted().toList();
    }
  }

  private static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    NodeList nl = e.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      Node n = nl.item(i);
      if (n instanceof Element) r.add((Element) n);
    }
    return r;
  }

  private static String manifestPackage(Path manifest) throws IOException {
    if (!Files.isRegularFile(manifest)) return null;
    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  private static void unzip(Path zip, Path dest, boolean classesOnly) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // no module-info / multi-release parts: surefire would switch to the module path
        if (classesOnly && (n.equals("module-info.class") || n.startsWith("META-INF/versions/")
            || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA"))) {
          continue;
        }
        Path p = dest.resolve(n).normalize();
        if (!p.startsWith(dest)) continue;
        Files.createDirectories(p.getParent());
        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  private static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  private static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
    }
  }

  private static String stamp(List<Path> aars, Path androidAll, Path manifest, List<Path> dirs,
      Path framework, Path tool) throws Exception {
    StringBuilder sb = new StringBuilder();
    List<Path> files = new ArrayList<>(aars);
    if (androidAll != null) files.add(androidAll);
    files.add(manifest);
    files.add(framework);
    files.add(tool);
    for (Path dir : dirs) {
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> s = Files.walk(dir)) {
        s.filter(Files::isRegularFile).sorted().forEach(files::add);
      }
    }
    for (Path f : files) {
      sb.append(f).append('|');
      if (Files.isRegularFile(f)) {
        sb.append(Files.size(f)).append('|').append(Files.getLastModifiedTime(f).toMillis());
      }
      sb.append('\n');
    }
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    return HexFormat.of().formatHex(md.digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
  }

  private static void fail(String msg) {
    System.err.println("[prepare-android] " + msg);
    System.exit(1);
  }
}
