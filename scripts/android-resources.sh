#!/usr/bin/env bash
# Puts the classes of each AAR dependency on the class path (unpacked into the
# classes folders) and runs Debian's aapt over the app's and the AARs' resources:
# R for the app and for every library package, and the resource package that
# Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/aar-unpacked"
gen="$target/generated-sources/r"
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
unpack() { # aar, classes folder
  local aar="$1" out="$work/$(basename "$1" .aar)"
  mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  if [ -f "$out/classes.jar" ]; then unzip -qo "$out/classes.jar" -d "$2"; fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_args+=(-S "$out/res"); fi
  local pkg
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do unpack "$aar" "$target/test-classes"; done

extra="$(printf '%s\n' "${packages[@]}" | grep -vx com.mimevik.inloyal | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mimevik.inloyal
PROPS
