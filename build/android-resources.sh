#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of every AAR on the class path,
# compiles and links the AARs' and the app's resources with aapt2, writes R for the app, its two
# libraries and every AAR package, and writes Robolectric's test_config.properties.
set -euo pipefail
framework_res="$1"
target="$2"
mkdir -p "$target/aar" "$target/aapt" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
packages="com.velsazo.framework:com.velsazo.bottomnavigationlibrary"
res_zips=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$package"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$target/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$target/aapt/$name.zip"
        res_zips+=(-R "$target/aapt/$name.zip")
    fi
done
rm -f "$target/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$target/aapt/app.zip"
aapt2 link -o "$target/mystart.ap_" -I "$framework_res" --manifest src/main/AndroidManifest.xml \
    "${res_zips[@]}" -R "$target/aapt/app.zip" -A src/main/assets --auto-add-overlay \
    --java "$target/generated-sources/r" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/mystart.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velsazo.mystart
PROPS
