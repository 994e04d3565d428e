#!/usr/bin/env bash
# aar-unpack.sh <dir-with-*.aar> [<classes-dir>]: unzips each AAR beside itself and, with a classes dir, its jars into it.
set -euo pipefail
AARS=$1 CLASSES=${2:-}
[ -n "$CLASSES" ] && mkdir -p "$CLASSES"
for aar in "$AARS"/*.aar; do
  [ -e "$aar" ] || continue
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -n "$CLASSES" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
    done
  fi
done
[ -n "$CLASSES" ] && rm -f "$CLASSES/META-INF/MANIFEST.MF"
exit 0
