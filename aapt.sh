#!/usr/bin/env bash
# Stands in for the Android Gradle plugin: Debian's aapt builds R (the app's and each library's)
# and target/resources.apk, which Robolectric loads, from src/main/res and the res/ of each AAR
# that Maven copied into target/aar; each AAR's classes.jar is unpacked into target/classes.
set -e
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=()
mkdir -p classes generated-sources/r
for file in aar/*.aar; do
    aar=${file%.aar}
    rm -rf "$aar" && mkdir "$aar" && (cd "$aar" && jar xf "../${file#aar/}")
    [ -f "$aar/classes.jar" ] && (cd classes && jar xf "../$aar/classes.jar")
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.apk
