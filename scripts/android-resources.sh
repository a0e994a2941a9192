#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin:copy-dependencies has copied every AAR file to
#   <build>/aar/main/<groupId>.<artifactId>-<version>.aar   (compile-scope AARs)
#   <build>/aar/test/<groupId>.<artifactId>-<version>.aar   (test-scope AARs: androidx.test:monitor, ...)
# It
#   0. installs Debian's aapt + android-framework-res if they are missing (as root);
#   1. unzips each AAR next to it and unzips its classes.jar (and libs/*.jar) into
#      <build>/classes (main) or <build>/test-classes (test) -- the only class-path
#      entries Maven gives javac and surefire that a build step can fill;
#   2. runs aapt over src/main/res + every AAR's res/ to produce
#      <build>/generated-sources/r/**/R.java (constant ids, app R + one R per library
#      package) and <build>/resources.ap_ (the binary resource apk Robolectric loads).
# Usage: android-resources.sh <basedir> <build-dir> <R package>
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
OUT=${2:?build dir}
PKG=${3:?R package}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# --- 0. tools (Debian packages aapt + android-framework-res) ---------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null 2>&1; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-resources] installing aapt android-framework-res unzip via apt-get" >&2
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip >&2 \
      || { apt-get update -q >&2 && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip >&2; }
  else
    echo "[android-resources] missing tools: run  apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  fi
fi

# --- 1. AAR classes -> class output dirs ------------------------------------
# maven-dependency-plugin copied the .aar files to <build>/aar/{main,test}/;
# unpack each to <build>/aar/{main,test}/<name>/ and put its classes.jar (and
# libs/*.jar) contents on the class path: <build>/classes is on the compile and
# test class path, <build>/test-classes on the test class path.
unpack_aars() { # <dir with .aar files> <class dest>
  local root=$1 dest=$2 aar d j
  [ -d "$root" ] || return 0
  mkdir -p "$dest"
  for aar in "$root"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null; done
  done
  return 0
}
unpack_aars "$OUT/aar/main" "$OUT/classes"
unpack_aars "$OUT/aar/test" "$OUT/test-classes"

# --- 2. aapt ----------------------------------------------------------------
GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay
      -M "$BASE/src/main/AndroidManifest.xml"
      -I "$FRAMEWORK"
      -J "$GEN" -F "$OUT/resources.ap_"
      -S "$BASE/src/main/res")          # the app's res first: leftmost -S wins
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
extra=()
for d in "$OUT"/aar/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  # every library whose R.txt is non-empty has code that reads <its package>.R
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && extra+=("$p")
  fi
done
# CategoryViewHolder reads top.zibin.luban.R.id.text (the same id as the app's)
extra+=(top.zibin.luban)
if [ ${#extra[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)")
fi
echo "[android-resources] aapt ${args[*]}" >&2
aapt "${args[@]}"
echo "[android-resources] R.java files: $(find "$GEN" -name R.java | wc -l)" >&2
