#!/usr/bin/env python3
"""Packages the app's resources with Debian's aapt, as the build's generate-sources step.

Usage: aapt_res.py BUILD_DIR
- unpacks each AAR that Maven copied to target/aar-files into target/aar/NAME (once; the file
  target/aar/unpacked then switches on the pom's profile that puts their classes.jar on the class path),
- copies each AAR's res/ to target/aar-res with the plain text edits aapt1 needs (the seven of
  shared/deps.md, "aapt"),
- runs aapt over src/main/res (first, so it wins) and those copies, writing the binary resources to
  BUILD_DIR/resources.ap_ and R.java for the app's packages and every AAR's package to
  BUILD_DIR/generated-sources/r,
- writes com/android/tools/test_config.properties, which tells Robolectric where they are.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
# the app's own packages whose R the code reads (their R.java stay out of the build)
APP_PACKAGES = ["com.garrivik.lib_resource", "com.garrivik.lib_common", "com.garrivik.lib_service",
                "com.garrivik.share", "com.garrivik.business_login", "com.garrivik.business_home",
                "com.garrivik.business_device", "com.garrivik.business_profile",
                "com.garrivik.calendardaterangepicker"]


def patch_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def copy_aar_res(src, dst):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml"):
                for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>',
                                     open(os.path.join(dirpath, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)$", d)
        if v and int(v.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', "", patch_values(text))
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            open(t, "w", encoding="utf-8").write(text)


def main():
    files = os.path.join(ROOT, "target", "aar-files")
    aar_dir, res_dir = os.path.join(ROOT, "target", "aar"), os.path.join(ROOT, "target", "aar-res")
    for f in sorted(os.listdir(files)):
        dst = os.path.join(aar_dir, f[:-len(".aar")])
        if f.endswith(".aar") and not os.path.isdir(dst):
            zipfile.ZipFile(os.path.join(files, f)).extractall(dst)
            if not os.path.exists(os.path.join(dst, "classes.jar")):  # an AAR with no code
                zipfile.ZipFile(os.path.join(dst, "classes.jar"), "w").close()
    open(os.path.join(aar_dir, "unpacked"), "w").close()
    packages, res_dirs = list(APP_PACKAGES), [APP_RES]
    for name in sorted(os.listdir(aar_dir)):
        man = os.path.join(aar_dir, name, "AndroidManifest.xml")
        if name.endswith("-28.0.0") or not os.path.exists(man):
            continue  # the old support libraries (28.0.0) give classes only; androidx holds their resources
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        src = os.path.join(aar_dir, name, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        if pkg not in packages:
            packages.append(pkg)
        dst = os.path.join(res_dir, name)
        if not os.path.isdir(dst):
            copy_aar_res(src, dst)
        res_dirs.append(dst)
    gen = os.path.join(BUILD, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(BUILD, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "-M", MANIFEST, "-I", FRAMEWORK, "--auto-add-overlay",
           "--non-constant-id", "-J", gen, "-F", apk, "--extra-packages",
           ":".join(p for p in packages if p != "com.garrivik.flashstudio")]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    props = os.path.join(BUILD, "test-classes", "com", "android", "tools")
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n"
                f"android_custom_package=com.garrivik.flashstudio\n")


main()
