#!/usr/bin/env bash
# Build step called by pom.xml (antrun, generate-sources): unpacks each aar that Maven copied to
# target/aars, puts its jars into target/classes, and runs Debian's aapt over the app's and the
# aars' resources to make the R classes (target/generated-sources/r) and the resource apk that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
res=() pkgs=(flc.ast com.valtaza.piano.lib)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt 1 knows neither <id name=...> nor the API 31 attribute android:lStar
    if [ -d "$dir/res" ]; then
      { grep -rlE '<id name=|android:lStar' "$dir/res" || true; } | while read -r f; do
        sed -i -e 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' \
               -e 's/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' \
               -e 's/android:lStar/android_lStar/g' "$f"
      done
    fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/*' >/dev/null; fi
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
# assets are added afterwards (with UTF-8 names): aapt refuses the non-ASCII folder names the
# app's assets have
if [ -d src/main/assets ]; then
  jar=$(command -v jar || echo "$JAVA_HOME/bin/jar")
  (cd src/main && find assets -type f | sort | xargs -d "\n" "$jar" --update --no-manifest --file ../../$T/resources.ap_)
fi
