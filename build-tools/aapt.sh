#!/bin/bash
# Unpacks every AAR dependency (one folder each), puts their classes into target/classes and runs Debian's aapt on the app's
# resources and every AAR's res/, writing R for the app and each AAR package to
# target/generated-sources/r and the resource file target/resources.ap_.
set -e
base="$1"; target="$2"
mkdir -p "$target/classes" "$target/generated-sources/r"
for a in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$a"); }
done
res=(-S "$base/src/main/res"); pkgs=()
for d in "$target"/aars/*/; do
  if [ ! -f "$target/classes/.aar-classes" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null); done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
touch "$target/classes/.aar-classes"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
