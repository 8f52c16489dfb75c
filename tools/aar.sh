#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their class path lists are written in the initialize phase):
# the compile AARs' classes go to target/classes, the test AARs' classes to target/test-aar-classes.
# Then Debian's aapt makes R (target/generated-sources/aapt) and the resource APK Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/aapt"
res=()
pkgs=()
unpack() { # $1 list file, $2 class output folder
    local aar name dir jar
    for aar in $(tr ':' '\n' < "$1" | grep '\.aar$' || true); do
        name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar) # group-artifact-version: two AARs are runtime-1.1.1
        dir="$t/aar/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
        done
        if [ "$2" = "$t/classes" ]; then
            if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
                res+=(-S "$dir/res")
            fi
            if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
                pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
            fi
        fi
    done
}
unpack "$t/aars-compile.txt" "$t/classes"
if [ -f "$t/aars-test.txt" ]; then
    # The test list also names the compile AARs: keep only those not on the compile list.
    comm -23 <(tr ':' '\n' < "$t/aars-test.txt" | sort) <(tr ':' '\n' < "$t/aars-compile.txt" | sort) \
        | paste -sd: > "$t/aars-test-only.txt"
    unpack "$t/aars-test-only.txt" "$t/test-aar-classes"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$extra" \
    -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
