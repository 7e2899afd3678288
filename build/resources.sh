#!/bin/sh
# Unpacks the classes of the AARs that Maven copied into target/aar, then makes R and the
# resource package with aapt. Usage: sh build/resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
framework=$2
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() {  # unpack the classes of each AAR in $1 into $2
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    jar="${aar%.aar}.jar"
    unzip -p "$aar" classes.jar > "$jar" 2>/dev/null || true
    [ -s "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
  done
  return 0
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"
# An AAR with res/ reads it through its own R: unpack its res and let aapt make that R too.
extra=""; pkgs=""
for aar in "$target"/aar/*.aar; do
  [ -f "$aar" ] || continue
  unzip -l "$aar" 'res/*' 2>/dev/null | grep -q ' res/.*[^/]$' || continue
  d="$target/aar-res/$(basename "$aar" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  extra="$extra -S $d/res"; pkgs="${pkgs:+$pkgs:}$pkg"
done
[ -n "$pkgs" ] && extra="--auto-add-overlay --extra-packages $pkgs$extra"
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res $extra \
  -I "$framework" -F "$target/resources.ap_"
