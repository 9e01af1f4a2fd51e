#!/bin/sh
# Unpacks the AARs that Maven lists (classes into target/classes, res for aapt), links the app's
# resources with Debian's aapt into target/app.apk for Robolectric, and writes the libraries' R
# classes to target/gen. The app's own R is src/main/java/.../R.java, so the generated one goes.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/gen
mkdir -p $T/aar $T/gen $T/classes
packages=""
resources=""
for aar in $(tr ':' '\n' < $T/aar.classpath); do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d $T/classes
  fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt v1 reads no <id name="x"/> tag
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
    resources="$resources -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $resources \
  -I $FRAMEWORK -J $T/gen --extra-packages "${packages#:}" -F $T/app.apk
python3 tools/swap-type-ids.py $T/app.apk $T/gen
rm $T/gen/com/smart/flashalert/flashlight/R.java
