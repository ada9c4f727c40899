#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks every AAR that Maven copied to target/aar, its classes into target/classes;
#  2. copies src/main/java, less the paths in build/excluded.txt, and stubs/*/ into target/src;
#  3. makes R there and the resource table (target/resources.ap_) with Debian's aapt;
#  4. points Robolectric at the manifest and the resource table.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/unpacked $T/classes $T/test-classes/com/android/tools
pkgs=()
resdirs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ]; then
      # this aapt predates <id name=".."/> tags and the newest framework attributes
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|2[6-9]\).*' -exec rm -rf {} +
    fi
    touch "$dir/.done"
  fi
  # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/src && mkdir -p $T/src
rm -rf $T/src && mkdir -p $T/src
cp -r src/main/java/. $T/src/
{ grep -vE '^\s*(#|$)' build/excluded.txt || true; } | while read -r p; do rm -rf "$T/src/$p"; done
for s in stubs/*/; do if [ -d "$s" ]; then cp -r "$s". $T/src/; fi; done
find $T/src -mindepth 1 -type d -empty -delete
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/src --extra-packages "$extra" -F $T/resources.ap_


cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=me.evtelor.app
PROPS
