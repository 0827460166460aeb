#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:build-classpath wrote the AAR and jar lists).
# 1. unzip every AAR Maven resolved; classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes)
# 2. aapt over src/main/res + every AAR res/ -> R.java for the app and every AAR package, and target/resources.ap_
# 3. com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
APP_PKG=com.selnelio.xposed.ding           # manifest package
APP_EXTRA=com.selnelio.base          # further app packages that get an R class
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "build-android.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1
fi

main=$(tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d')
all=$(tr ':' '\n' < "$T/aars-all.txt" | sed '/^$/d')
jars=$(tr ':' '\n' < "$T/jars-main.txt" | sed '/^$/d')

# up-to-date check: same AAR/jar lists, outputs present, no input newer than the stamp
STAMP=$T/classes/.android-aars.stamp
KEY=$(printf '%s\n--\n%s\n--\n%s\n' "$main" "$all" "$jars")
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$KEY" ] && [ -f "$T/resources.ap_" ] \
   && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find build-android.sh src/main/AndroidManifest.xml src/main/res $( [ -d src/main/assets ] && echo src/main/assets) -newer "$STAMP" -print -quit)" ]; then
  exit 0
fi

rm -rf "$T/aars" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1 = aar file, $2 = classes destination; prints the unpack dir
  local aar=$1 dest=$2 rel d
  rel=${aar#*/repository/}; d=$T/aars/$(dirname "$rel" | tr '/' '_')
  mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  rm -rf "$dest/META-INF/MANIFEST.MF"
  echo "$d"
}

res_args=(-S "$BASE/src/main/res")
pkgs=$APP_EXTRA
for aar in $main; do
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs=$pkgs:$p
  fi
done
for aar in $all; do
  grep -qxF "$aar" <<<"$main" || unpack "$aar" "$T/test-classes" >/dev/null
done

# assets: src/main/assets + every AAR's assets/ + assets/ packed inside plain jars (e.g. AMap map2d's ap2d.data),
# as an APK build would package them
mkdir -p "$T/assets"
for d in "$T"/aars/*/assets; do [ -d "$d" ] && cp -r "$d/." "$T/assets/"; done
for j in $jars; do
  if jar tf "$j" | grep -q '^assets/.'; then mkdir -p "$T/jar-assets"; (cd "$T/jar-assets" && jar xf "$j" assets); fi
done
[ -d "$T/jar-assets/assets" ] && cp -r "$T/jar-assets/assets/." "$T/assets/" && rm -rf "$T/jar-assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/assets/"
assets=(-A "$T/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  --extra-packages "$pkgs" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
printf '%s' "$KEY" > "$STAMP"
