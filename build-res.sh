#!/usr/bin/env bash
# Android resources for the Maven build: puts each AAR's classes.jar on the class path (main AARs in
# target/classes, androidx.test in target/test-classes), then has Debian's aapt build R for the app and
# for every library package from src/main/res and the AARs' res/, and the resource package
# (target/kb.ap_) that Robolectric loads through src/test/resources/com/android/tools/test_config.properties.
set -euo pipefail
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    d="$t/aar/x/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    case "$aar" in */test/*) out="$t/test-classes" ;; *) out="$t/classes" ;; esac
    unzip -qo "$d/classes.jar" -d "$out"
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$t/generated-sources/r" -F "$t/kb.ap_"
# cn.elvefen.customer.kb.Manifest is in the sources already
find "$t/generated-sources/r" -name Manifest.java -delete
