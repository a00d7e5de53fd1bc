#!/usr/bin/env bash
# Copies the sources that are in the build into <build dir>/staged-src: src/main/java less the files of
# the pom's list <outOfBuild> (paths or globs under src/main/java, one per line).
# Usage: stage-sources.sh <basedir> <build dir> <out-of-build list>
set -euo pipefail
BASE=$1; OUT=$2; LIST=$3
SRC="$BASE/src/main/java"; DEST="$OUT/staged-src"
rm -rf "$DEST"; mkdir -p "$DEST"
cd "$SRC"
files=$(find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||')
patterns=$(printf '%s\n' "$LIST" | sed -e 's/[[:space:]]//g' -e '/^$/d')
printf '%s\n' "$files" | sort -u | while read -r f; do
  [ -n "$f" ] || continue
  skip=false
  while read -r p; do
    [ -n "$p" ] || continue
    # shellcheck disable=SC2053
    if [[ "$f" == $p ]]; then skip=true; break; fi
  done <<< "$patterns"
  $skip || { mkdir -p "$DEST/$(dirname "$f")"; cp "$f" "$DEST/$f"; }
done
