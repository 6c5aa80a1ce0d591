#!/usr/bin/env bash
# Android's part of the build, run by Maven at generate-sources: unpacks each AAR (copied to target/aar by
# maven-dependency-plugin), puts its classes into target/classes, runs aapt once over src/main/res plus the AARs'
# res to make the R classes and the resource apk, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
  case "$name" in
    appcompat-v7-*|recyclerview-v7-*|support-*) continue ;;   # the support library's res clash with androidx's
  esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
# Robolectric's own AARs (androidx.test) go to the tests' class path.
for aar in "$T"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir="$T/aar-unpacked/test-$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  unzip -q -o "$dir/classes.jar" -d "$T/test-classes"
done
# The support classes find R fields of the same names made from the androidx res.
packages+=(com.base com.wx android.support.v7.appcompat android.support.v7.recyclerview android.support.compat)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --custom-package com.quavovel --extra-packages "$extra" -F "$T/resources.ap_"
here=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$T/resources.ap_
android_merged_assets=$here/src/main/assets
android_custom_package=com.quavovel
PROPS
