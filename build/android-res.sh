#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the unpacked AARs' classes on the class path, then makes R
# for the app and every library with one aapt call, and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-res
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  dir=${aar%.aar} && rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../../../$aar")
done
for dir in $t/aar/*/; do (cd $t/classes && jar xf "../../${dir}classes.jar"); done
(cd $t/test-classes && jar xf ../aar-test/monitor/classes.jar)

res_args=(-S src/main/res)
packages=""
for dir in $t/aar/*/; do
  name=$(basename "$dir")
  packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
  [ -d "$dir/res" ] || continue
  rm -rf "$t/aar-res/$name" && cp -r "$dir/res" "$t/aar-res/$name"
  # This aapt is older than the AARs: three forms it cannot read are rewritten.
  find "$t/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="dimension" name="android:translation([XYZ])"/>#<attr name="android:translation\1"/>#g' {} +
  find "$t/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$t/aar-res/$name")
done

rm -f $t/resources.ap_
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "${packages#:}:tai.mengzhu.circle" -F $t/resources.ap_
# aapt refuses the asset folder names 教程 and 教程2, so the assets are added after it.
jar ufM $t/resources.ap_ -C src/main assets
