#!/usr/bin/env bash
# Links the app's resources with those of the support-library AARs and generates R for every package
# the code imports. Called by the pom: aapt.sh <aar dir> <generated sources> <target> <framework-res.apk>
set -eu
aars=$1; gen=$2; out=$3; framework=$4
mkdir -p "$gen"
res=(-S src/main/res)
for lib in design appcompat-v7 recyclerview-v7 transition support-compat support-media-compat bottomsheet floatingactionbutton; do
  [ -d "$aars/$lib/res" ] && res+=(-S "$aars/$lib/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
packages=android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition
packages=$packages:android.support.compat:android.support.mediacompat:com.cocosw.bottomsheet:com.melnykov.fab
packages=$packages:com.cyraro.app.lib:com.cynofen.lib.yizhibo:com.github.skykai.privania
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$packages" -J "$gen" -F "$out/resources.ap_"
