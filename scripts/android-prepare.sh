#!/usr/bin/env bash
# Run by Maven in generate-sources (exec-maven-plugin), from the project root.
# Maven puts no AAR on a class path, so this does the Android build steps by hand:
#  - unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes for
#    the test-only ones;
#  - links the app's res/ with every AAR's res/ through aapt 1, writing R.java for the libraries and
#    the resource table Robolectric loads; the checked-in R.java files stay as they are;
#  - writes Robolectric's test_config.properties;
#  - makes the backend stand-in's key and certificate (target/stub-backend.p12), once.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-res" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest="$T/test-classes"
  [ -f "$T/aars/main/$name.aar" ] && dest="$T/classes"
  work="$T/aar-res/$name"
  mkdir -p "$work"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$work" 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$dest"; }
  done
  if [ -d "$work/res" ] || [ -s "$work/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$work/res" ]; then
    # aapt 1 reads neither aapt2's <id name="x"/> nor API 30's android:lStar.
    find "$work/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' {} +
    find "$work/res" -name '*.xml' -exec sed -i '/android:lStar/d' {} +
    res_args+=(-S "$work/res")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.mibenor.student$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# The app's own R and coil's stay as checked in, with their pinned ids.
rm -f "$T/generated-sources/r/com/mibenor/student/R.java" "$T/generated-sources/r/coil/base/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mibenor.student
EOF

if [ ! -f "$T/stub-backend.p12" ]; then
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=app.training-portal.example" \
    -ext "SAN=dns:app.training-portal.example,dns:media.training-portal.example" \
    -keystore "$T/stub-backend.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null
fi
