#!/usr/bin/env bash
# Unpacks the AARs that the build copied (their classes go to CLASSES, which is on the class path),
# then compiles src/main/res with their resources into R (app and libraries) and a resource APK.
# Usage: aapt.sh AAR_DIR TARGET_DIR CLASSES (the build calls it).
set -euo pipefail
aars=$1 target=$2 classes=$3 top=$(cd "$(dirname "$0")/.." && pwd)
res=$target/aar-res gen=$target/generated-sources/r
rm -rf "$res" "$gen" && mkdir -p "$res" "$gen" "$classes"
args=() pkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) d=$aars/$name
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
  done
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$res/$name"
  # aapt 1 can't read some newer resource forms as they come (../shared/ANDROID_BUILD.md).
  find "$res/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"\/>/d' \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"\/>/<attr name="\1"\/>/g' \
    -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g'
  find "$res/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/="@id\//="@+id\//g'
  args+=(-S "$res/$name")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'app.sob.android' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
python3 "$top/.ci/bindings.py" "$top/src/main/res" "$gen"
