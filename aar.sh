#!/usr/bin/env bash
# Maven leaves AARs off the class path: put their classes in target/classes, then
# link the app's and every AAR's res/ with Debian's aapt into R (one per package) and target/app.ap_.
set -e
cd target
rm -rf aar-x generated-sources/r && mkdir -p aar-x classes generated-sources/r
res=() pkgs=()
for a in aar/*.aar; do
    d=aar-x/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d classes -x "META-INF/*" 2>/dev/null || true; fi
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
        # aapt2's <id name=".."/> is <item type="id" .../> to aapt
        grep -rl "<id name=" "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
