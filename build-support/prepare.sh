#!/usr/bin/env bash
# Runs inside `mvn` (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
# jetifies those still compiled against android.support, puts their classes on the class paths and runs
# Debian's aapt over the app's and the libraries' resources (R.java for every package, target/resources.ap_).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  [ "$(id -u)" = 0 ] || { echo "prepare.sh: aapt and android-framework-res are needed (apt-get install aapt android-framework-res)"; exit 1; }
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r
res=(); pkgs=()
unpack() { # $1 aar, $2 class output folder
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac 'android/support/' >/dev/null \
       && ! unzip -l "$dir/classes.jar" | grep -q ' android/support/'; then
      java -cp "$JETIFIER_CP" build-support/Jetify.java "$aar" "$T/aar-x/$name.jetified.aar"
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$T/aar-x/$name.jetified.aar" -d "$dir"
    fi
    touch "$dir/.done"
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
  if [ "$out" = $T/classes ] && { [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; }; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
