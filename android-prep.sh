#!/bin/bash
# Unpacks the AARs and the apklib that Maven copied (see pom.xml), makes R with Debian's aapt and
# writes Robolectric's test_config.properties. Argument: the Maven target folder.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
gen=$target/generated-sources
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen/r" "$gen/apklib" "$target/res-apk"

unpack() { # $1 aar, $2 classes folder; prints the AAR's package if it has resources
  local aar=$1 out=$2 dir=$aars/x/$(basename "$1")
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; }
    done
  fi
  true
}

res_args=() pkgs=()
for aar in "$aars"/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$aars/x/$(basename "$aar")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$aars"/test/*.aar; do
  [ -f "$aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done
# PullToRefresh comes as an apklib: its sources join the build and its res the app's
for lib in "$aars"/main/*.apklib; do
  [ -f "$lib" ] || continue
  dir=$aars/x/$(basename "$lib")
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$lib" -d "$dir"
    cp -r "$dir"/src/* "$gen/apklib/"
  fi
  res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

manifest=$base/src/main/AndroidManifest.xml
apk=$target/res-apk/resources.ap_
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$apk"
# hcqq/Manifest.java is in the sources already
find "$gen/r" -name Manifest.java -delete

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$manifest
android_custom_package=com.lanvedex.client.hcqq
PROPS
