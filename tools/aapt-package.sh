#!/usr/bin/env bash
# aapt-package.sh <root-dir> <build-dir> <aapt> <framework-res.apk>
# Makes R.java for the app package, every package that takes the app's R and every AAR package (one set of ids),
# and the compiled resource package (with the assets) that Robolectric loads.
set -euo pipefail
ROOT=$1 OUT=$2 AAPT=$3 FRAMEWORK_RES=$4
res_args=() pkgs=(com.daldario com.mitenex.common com.mitenex.login com.mitenex.map com.mitenex.qxdlife com.mitenex.webview)
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
asset_args=()
[ -d "$ROOT/src/main/assets" ] && asset_args+=(-A "$ROOT/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r" "$OUT/android"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$ROOT/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT/android" \
  -F "$OUT/android/resources.ap_"
