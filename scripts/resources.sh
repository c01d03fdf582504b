#!/usr/bin/env bash
# The resource pipeline (run by Maven at generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aars, puts their classes on the class
# paths, links src/main/res, the AARs' res and src/main/assets with Debian's aapt
# into the resource apk that Robolectric loads, gives every resource that res/
# defines the id that the given R.java holds, and writes the libraries' R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/aar-test" "$T/generated-sources/r" "$T/res-public" "$T/r-first"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/res-public/values" "$T/r-first"

unpack() { # aar, unpack folder, class output folder
  local d="$2/$(basename "$1" .aar)"
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$3"
  done
  return 0
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/aar" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/aar-test" "$T/test-classes"
done

# aapt v1 does not read three aapt2-era forms that these AARs use
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
  -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
find "$T/aar" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +

RES=(-S src/main/res)
PKGS=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

link() { aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${RES[@]}" "$@"; }

# first pass: which names the resources define
link -J "$T/r-first" --output-text-symbols "$T/r-first"
# public ids: R.java's value for each name that the resources define
python3 - "$T/r-first/R.txt" src/main/java/com/app/lkolight/R.java "$T/res-public/values" <<'EOF'
import re, sys
defined = set()
for line in open(sys.argv[1]):
    parts = line.split()
    if len(parts) >= 3 and parts[0] == 'int':
        defined.add((parts[1], parts[2]))
given, cls = [], None
for line in open(sys.argv[2]):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.match(r'\s*public static final int (\w+) = (-?\d+);', line)
    if m and cls not in ('anim', 'navigation', 'styleable') and (cls, m.group(1)) in defined:
        given.append((cls, m.group(1), int(m.group(2))))
def name(cls, n):
    return n.replace('_', '.') if cls == 'style' else n
with open(sys.argv[3] + '/public.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for cls, n, v in given:
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (cls, name(cls, n), v & 0xffffffff))
    f.write('</resources>\n')
with open(sys.argv[3] + '/ids.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for cls, n, v in given:
        if cls == 'id':
            f.write('  <item type="id" name="%s"/>\n' % n)
    f.write('</resources>\n')
EOF
RES=(-S "$T/res-public" "${RES[@]}")
link "${ASSETS[@]}" -F "$T/resources.ap_" -m -J "$T/generated-sources/r" --extra-packages "$EXTRA"
rm -f "$T/generated-sources/r/com/app/lkolight/R.java"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.app.lkolight
EOF
