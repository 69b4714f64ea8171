#!/usr/bin/env bash
# Resources step of the build: Debian's aapt compiles src/main/res with the res/ of every unpacked AAR
# into the resource package that Robolectric loads, writes R.java for the app's packages and each AAR's,
# and writes the test config through which Robolectric finds the package, manifest and assets.
#   build-res.sh TARGET_DIR FRAMEWORK_APK
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")"
for f in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$f"); }
  # this aapt reads an id only as <item type="id">
  [ -d "$d/res/values" ] && sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' "$d"/res/values/*.xml
done
res=(-S src/main/res); pkgs=com.jalvirio.common:com.sdk.wytx
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
mkdir -p "$target/generated-sources/r" src/main/assets "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$framework" -J "$target/generated-sources/r" --extra-packages "$pkgs" \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dradetia.mori
PROPS
