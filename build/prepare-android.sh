#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and builds R with Debian's aapt.
# Usage: prepare-android.sh <basedir> <build dir> <extra R packages of the app, ':'-separated>
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # zip dir
  unzip -qo "$1" -d "$2"
}

rm -rf "$OUT/classes" "$OUT/test-classes" "$OUT/aars" "$OUT/generated-sources/r"
mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/aars" "$OUT/generated-sources/r"

RES_ARGS=(); PKGS=()
for kind in aar aar-test; do
  [ -d "$OUT/$kind" ] || continue
  dest="$OUT/classes"; [ "$kind" = aar-test ] && dest="$OUT/test-classes"
  for aar in "$OUT/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$OUT/aars/$name"
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unpack "$jar" "$dest"
    done
    [ "$kind" = aar-test ] && continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 does not read some aapt2 forms
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<font name=("[^"]*")>([^<]*)</font>#<item type="font" name=\1>\2</item>#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      RES_ARGS+=(-S "$dir/res")
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done
done
rm -f "$OUT"/classes/META-INF/*.SF "$OUT"/classes/META-INF/*.RSA "$OUT"/classes/META-INF/*.DSA

ALL=$(printf '%s\n' ${EXTRA//:/ } "${PKGS[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --extra-packages "$ALL" \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${ASSETS[@]}" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
