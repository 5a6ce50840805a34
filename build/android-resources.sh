#!/usr/bin/env bash
# Puts the unpacked AARs' classes into target/classes, makes R for the app and for every AAR
# package with resources with Debian's aapt, and writes the resources package and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
classes=$target/classes
rdir=$target/generated-sources/r
mkdir -p "$classes" "$rdir" "$classes/com/android/tools"

packages=()
resdirs=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}/
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$classes"
  done
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    # aapt links against API 29 and knows no android:lStar (API 31), nor the <id> shorthand.
    find "${aar}res" -name '*.xml' -exec sed -i -e '/android:lStar/d' \
      -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#' {} +
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n1)")
    resdirs+=(-S "${aar}res")
  fi
done

rm -f "$classes/module-info.class"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$target/resources.ap_"

base=$(pwd)
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.soldarix.app
PROPS
