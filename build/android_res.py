#!/usr/bin/env python3
"""Build step for the Android side (see README): unpacks the aar dependencies, compiles the app's
and the libraries' resources with Debian's aapt 1 and writes the library R classes and Robolectric's
test_config.properties.

Usage: android_res.py <project dir> <folder of copied aars> <target dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.briverio.nativeapp"


def unpack(aar, into, classes):
    """Extracts one aar once; its jars go into the classes folder that every compiler sees."""
    if os.path.isdir(into) and os.path.getmtime(into) >= os.path.getmtime(aar):
        return
    shutil.rmtree(into, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    for jar in [os.path.join(into, "classes.jar")] + glob.glob(os.path.join(into, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.startswith("META-INF/"):
                        z.extract(member, classes)
    for path in glob.glob(os.path.join(into, "res", "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r"<id(\s+name=)", r'<item type="id"\1', text)
        fixed = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", fixed)
        fixed = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")', r"\1\2", fixed)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def declare_ids(res_dirs, out_dir):
    """aapt 1 wants every @+id/ declared in values when public.xml pins ids."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            with open(path, encoding="utf-8", errors="replace") as f:
                ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", f.read()))
    os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
    with open(os.path.join(out_dir, "values", "generated_ids.xml"), "w") as f:
        f.write("<resources>\n")
        for name in sorted(ids):
            f.write('    <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")


def read_symbols(path):
    """R.txt rows: (type, name) -> (java type, value)."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, names, symbols, out_dir):
    by_type = {}
    for kind, name in names:
        if (kind, name) in symbols:
            by_type.setdefault(kind, []).append((name,) + symbols[(kind, name)])
    folder = os.path.join(out_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind in sorted(by_type):
            f.write("    public static final class %s {\n" % kind)
            for name, jtype, value in sorted(by_type[kind]):
                if jtype == "int[]":
                    value = "new int[] " + value
                f.write("        public static final %s %s = %s;\n" % (jtype, name, value))
            f.write("    }\n")
        f.write("}\n")


def main():
    base, aars, target = sys.argv[1:4]
    work = os.path.join(target, "aar")
    classes = os.path.join(target, "classes")
    gen_r = os.path.join(target, "generated-sources", "r")
    os.makedirs(classes, exist_ok=True)
    libraries = []
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        into = os.path.join(work, os.path.basename(aar)[:-4])
        unpack(aar, into, classes)
        libraries.append(into)

    app_res = os.path.join(base, "src", "main", "res")
    lib_res = [os.path.join(lib, "res") for lib in libraries if os.path.isdir(os.path.join(lib, "res"))]
    ids_res = os.path.join(target, "generated-ids-res")
    declare_ids([app_res] + lib_res, ids_res)

    symbols_dir = os.path.join(target, "aapt-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-0", "",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK, "-S", app_res]
    for res in lib_res:
        command += ["-S", res]
    command += ["-S", ids_res, "-A", os.path.join(base, "src", "main", "assets"), "-F", apk,
                "-J", os.path.join(target, "aapt-gen"), "--output-text-symbols", symbols_dir]
    os.makedirs(os.path.join(target, "aapt-gen"), exist_ok=True)
    subprocess.run(command, check=True)
    # aapt 1 makes attr type 1; the committed R classes have anim there and attr at type 4.
    subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), "swap_types.py"),
                    apk, os.path.join(symbols_dir, "R.txt")], check=True)

    symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    shutil.rmtree(gen_r, ignore_errors=True)
    packages = {}
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or not os.path.exists(manifest):
            continue
        with open(manifest, encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        packages.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, names in packages.items():
        if names:
            write_library_r(package, names, symbols, gen_r)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_merged_manifest=%s\n" % os.path.abspath(os.path.join(base, "src", "main", "AndroidManifest.xml")))
        f.write("android_merged_assets=%s\n" % os.path.abspath(os.path.join(base, "src", "main", "assets")))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
