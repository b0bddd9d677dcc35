#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-deps, puts their
# classes into target/classes (on both class paths), runs aapt once over the app's and the
# libraries' resources for R.java and the resource package, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res) packages=()
for aar in "$t"/aar-deps/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  unzip -qqo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -qqo "$jar" -d "$t/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
# The first commit holds com.lorvoza.source.Manifest already.
rm -f "$t/generated-sources/r/com/lorvoza/source/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.lorvoza.source
PROPS
