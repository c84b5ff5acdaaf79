#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and Surefire see them,
# runs aapt over the app's and the AARs' resources (R.java + resources.ap_), and writes the
# test_config.properties that Robolectric reads.
# Usage: aapt-resources.sh <basedir> <build dir> <app package>
set -euo pipefail
base=$1; out=$2; pkg=$3
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res_dirs=(); packages=()
unpack() { # $1 = aar, $2 = where its classes go
  local name dir; name=$(basename "$1" .aar); dir="$out/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ] && [ "$p" != "$pkg" ]; then packages+=("$p"); fi
}
for a in "$out"/aar-main/*.aar; do if [ -f "$a" ]; then unpack "$a" "$out/classes"; fi; done
for a in "$out"/aar-test/*.aar; do if [ -f "$a" ]; then unpack "$a" "$out/test-classes"; fi; done
packages+=(com.sytador.monitor)
extra=$(IFS=:; echo "${packages[*]}")
app_res=(); if [ -d "$base/src/main/res" ]; then app_res=(-S "$base/src/main/res"); fi
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cfg="$out/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
echo "aapt: R for $pkg and ${#packages[@]} more packages"
