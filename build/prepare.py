#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources).

1. Copies src/main/java into target/app-src, leaving out the files named in build/excluded.txt
   (the one exclusion list: first-commit files that don't compile yet).
2. Unzips each AAR that Maven copied to target/aar (main) and target/aar-test (test scope):
   classes.jar and libs/*.jar into target/classes or target/test-classes, res/ into a copy that
   aapt v1 accepts (see ../shared/android-build.md), AndroidManifest.xml for its package name.
3. Runs Debian's aapt on src/main/res + the AAR res: the R classes go to target/generated-sources/r,
   the resource package to target/app.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
PACKAGE = 'com.calculator.ai.scientific.photo.maths.solver.free'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def copy_sources():
    listed = set()
    for line in open(os.path.join(BASE, 'build', 'excluded.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            listed.add(line)
    src = os.path.join(BASE, 'src', 'main', 'java')
    out = os.path.join(T, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    found = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in listed:
                found.add(rel)
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
    for rel in sorted(listed - found):
        print('excluded.txt names a missing file: ' + rel, file=sys.stderr)


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                jar = os.path.join(T, 'tmp.jar')
                with open(jar, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith('.class') and not entry.startswith('META-INF/'):
                            j.extract(entry, dest)
                        elif entry.startswith('META-INF/') and entry.endswith('.kotlin_module'):
                            j.extract(entry, dest)
                os.remove(jar)


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def fix_res(res, attrs):
    """Makes an AAR's res/ acceptable to aapt v1 (android-build.md, steps 1-7)."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in texts.items():
        for name, value in MACRO.findall(t):
            macros[name] = value.strip()
        texts[f] = MACRO.sub('', t)
    for _ in range(5):
        for name in macros:
            for other in macros:
                macros[other] = macros[other].replace('@macro/' + name, macros[name])
    for f, t in texts.items():
        for name, value in macros.items():
            t = re.sub(r'@macro/%s\b' % re.escape(name), value, t)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            t = re.sub(r'<!--.*?-->', '', t, flags=re.S)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr ([^>]*?)name="android:(\w+)"([^>]*)/>',
                       lambda m: '' if m.group(2) not in attrs else
                       '<attr name="android:%s"/>' % m.group(2), t)
            t = re.sub(r'<item name="android:(\w+)">[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in attrs else '', t)

            def dedupe(m):
                seen, parts = set(), []
                for a in re.findall(r'<attr[^>]*?/>|<attr[^>]*?>.*?</attr>', m.group(2), re.S):
                    n = re.search(r'name="([^"]+)"', a).group(1)
                    if n not in seen:
                        seen.add(n)
                        parts.append(a)
                return m.group(1) + '\n'.join(parts) + '</declare-styleable>'
            t = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', dedupe, t, flags=re.S)
        else:
            t = t.replace('"@id/', '"@+id/')
        open(f, 'w', encoding='utf-8').write(t)


def prepare_aars():
    stamp = os.path.join(T, 'aar.stamp')
    aars = sorted(glob.glob(os.path.join(T, 'aar', '*.aar')))
    names = set(os.path.basename(a) for a in aars)
    tests = sorted(a for a in glob.glob(os.path.join(T, 'aar-test', '*.aar')) if os.path.basename(a) not in names)
    key = '\n'.join(os.path.basename(a) for a in aars + tests)
    packages, resdirs = [], []
    attrs = None
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        home = os.path.join(T, 'aar-res', name)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in z.namelist())
            if has_res:
                resdirs.append(os.path.join(home, 'res'))
            if has_res and not (os.path.exists(stamp) and open(stamp).read() == key):
                shutil.rmtree(home, ignore_errors=True)
                for n in z.namelist():
                    if n.startswith('res/'):
                        z.extract(n, home)
                attrs = attrs or framework_attrs()
                fix_res(os.path.join(home, 'res'), attrs)
    if not (os.path.exists(stamp) and open(stamp).read() == key):
        for aar in aars:
            unzip_classes(aar, os.path.join(T, 'classes'))
        for aar in tests:
            unzip_classes(aar, os.path.join(T, 'test-classes'))
        open(stamp, 'w').write(key)
    return packages, resdirs


def run_aapt(packages, resdirs):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for r in resdirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '--auto-add-overlay', '--extra-packages',
            ':'.join(p for p in dict.fromkeys(packages) if p != PACKAGE),
            '-F', os.path.join(T, 'app.ap_')]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    # aapt v1 drops android:lStar; androidx.core reads the styleable field by that name.
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        t = open(r, encoding='utf-8').read()
        m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', t)
        if m and 'ColorStateListItem_android_lStar' not in t:
            t = t.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(2))
            open(r, 'w', encoding='utf-8').write(t)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'app.ap_'))
        f.write('android_custom_package=%s\n' % PACKAGE)


copy_sources()
run_aapt(*prepare_aars())
test_config()
