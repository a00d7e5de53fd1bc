#!/usr/bin/env bash
# Writes <out>/hosts (the app's host names mapped to this machine) and a self-signed certificate for them:
# <out>/server.p12 for the stand-in back end, <out>/truststore.p12 for the JVM that runs the app.
# Usage: make-test-net.sh <basedir> <out dir> [loopback address, 127.0.0.1 by default]
set -euo pipefail
BASE=$1; OUT=$2; IP=${3:-127.0.0.1}; LIST="$BASE/stubs/backend/hosts.txt"
rm -rf "$OUT"; mkdir -p "$OUT"
mapfile -t HOSTS < <(sed -e 's/#.*//' -e 's/[[:space:]]//g' "$LIST" | grep -v '^$')
{ echo "127.0.0.1 localhost $(hostname)"; echo "::1 localhost"; echo "$IP ${HOSTS[*]}"; } > "$OUT/hosts"
SAN=$(printf 'dns:%s,' "${HOSTS[@]}" localhost)ip:$IP
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -sigalg SHA256withRSA -validity 3650 \
  -dname "CN=stub-backend" -ext "SAN=$SAN" \
  -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -rfc -alias stub -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file "$OUT/server.crt" \
  -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
