#!/usr/bin/env bash
# Maven runs this at generate-sources, after dependency:copy-dependencies has put the AARs in target/aar.
# It unpacks each AAR, puts its classes in target/classes (the compile and test class path), and runs
# Debian's aapt to write R.java for the app and for every AAR package with an R (a non-empty R.txt),
# and the resource package, with the assets, that Robolectric reads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
res=()
pkgs=()
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welvifen.mods.mcpemaps
END
