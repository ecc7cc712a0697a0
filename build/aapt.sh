#!/usr/bin/env bash
# Build step run by Maven (generate-sources; arguments: project folder, build folder): unpacks the AndroidX AARs, makes R with Debian's aapt,
# links the resource package that Robolectric reads, and puts the AARs' classes on the class paths.
set -euo pipefail
B="$1"; T="${2:-$1/target}"
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
res_args=(); pkgs=(com.tencent.liteav.demo.pl)
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    v="$d/res/values/values.xml"
    [ -f "$v" ] && sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' "$v"
    # Debian's aapt resolves no @id/ that a later attribute first declares: declare each reference
    for l in "$d"/res/layout*/*.xml; do [ ! -f "$l" ] || sed -i 's|"@id/|"@+id/|g' "$l"; done
  fi
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
done
for a in "$T"/test-aars/*.aar; do
  [ -e "$a" ] || continue
  d="$T/aar/test-$(basename "$a" .aar)"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$T/gen" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$FW" -F "$T/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
{
  echo "android_resource_apk=$T/app.ap_"
  echo "android_merged_manifest=$B/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.video.xiaoai"
  if [ -d "$B/src/main/assets" ]; then echo "android_merged_assets=$B/src/main/assets"; fi
} > "$T/test-classes/com/android/tools/test_config.properties"
