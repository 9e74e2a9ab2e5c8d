#!/usr/bin/env bash
# Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources).
# Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes (androidx.test
# ones to target/test-classes), which start afresh each build so that no class of an excluded
# source stays behind; its res/ is compiled with Debian's aapt2. The libraries' res/ and
# src/main/res are then linked against framework-res.apk into target/resources.apk, with the app's
# R (ids kept by tools/stable-ids.txt) and each library package's R written to
# target/generated-sources/r, and Robolectric's test_config.properties pointing at the APK.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.torderia.android.xmap

# The AARs are unpacked once for each set of them (and each version of this script).
{ ls "$T/aars"; sha1sum "$0"; } > "$T/aar.list.new"
if ! cmp -s "$T/aar.list.new" "$T/aar.list" 2>/dev/null; then
  rm -rf "$T/aar" "$T/res-build" "$T/aar-classes" "$T/aar-test-classes"
  mkdir -p "$T/aar" "$T/res-build" "$T/aar-classes" "$T/aar-test-classes"
  for aar in "$T"/aars/*.aar; do
    n=$(basename "$aar" .aar); d=$T/aar/$n
    unzip -q -o "$aar" -d "$d"
    case $n in androidx.test*) dest=$T/aar-test-classes ;; *) dest=$T/aar-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
      # Kotlin finds top-level functions (e.g. viewModelScope) through the .kotlin_module files.
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true; }
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-build/$n.zip"
    fi
  done
  mv "$T/aar.list.new" "$T/aar.list"
fi
rm -rf "$T/classes" "$T/test-classes"
cp -al "$T/aar-classes" "$T/classes"
cp -al "$T/aar-test-classes" "$T/test-classes"
mkdir -p "$T/test-classes/com/android/tools"

# Libraries: each AAR with res/, then each stand-in in stubs/ that ships a res/ folder.
link_args=()
libs=()
for aar in "$T"/aar/*/; do
  n=$(basename "$aar")
  [ -f "$T/res-build/$n.zip" ] || continue
  link_args+=(-R "$T/res-build/$n.zip")
  [ -f "$aar/R.txt" ] && libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)|$aar/R.txt")
done
for stub in stubs/*/; do
  [ -d "$stub/res" ] || continue
  n=stub-$(basename "$stub")
  rm -f "$T/res-build/$n.zip"
  aapt2 compile --dir "$stub/res" -o "$T/res-build/$n.zip"
  link_args+=(-R "$T/res-build/$n.zip")
  aapt2 link -I "$FRAMEWORK" --manifest "$stub/AndroidManifest.xml" \
    --output-text-symbols "$T/res-build/$n.R.txt" -o "$T/res-build/$n.apk" "$T/res-build/$n.zip"
  libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$stub/AndroidManifest.xml" | head -1)|$T/res-build/$n.R.txt")
done
rm -f "$T/res-build/app.zip"
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o "$T/res-build/app.zip"
  link_args+=(-R "$T/res-build/app.zip")
fi

rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$T/generated-sources/r" --output-text-symbols "$T/R.txt" -o "$T/resources.apk" \
  --stable-ids tools/stable-ids.txt --warn-manifest-validation "${link_args[@]}"

# Each library's R: its own names, with the values of the linked table.
python3 - "$T" "$APP_PKG" "${libs[@]}" <<'EOF'
import os, re, sys
target, app_pkg, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
final = {}
for line in open(os.path.join(target, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    final[(typ, name)] = (kind, value)
done = {app_pkg}
for entry in libs:
    pkg, rtxt = entry.split('|', 1)
    if not pkg or pkg in done or not os.path.exists(rtxt):
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in final:
            continue  # a name the final table does not hold
        types.setdefault(parts[1], set()).add(parts[2])
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(types):
        out.append('    public static final class %s {' % typ)
        for name in sorted(types[typ]):
            kind, value = final[(typ, name)]
            if kind == 'int[]':
                out.append('        public static final int[] %s = %s;' % (name, value))
            else:
                out.append('        public static final int %s = %s;' % (name, value))
        out.append('    }')
    out.append('}')
    folder = os.path.join(target, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(out) + '\n')
EOF

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
