#!/bin/bash
# Makes R (the app's and the libraries') and the resource apk with Debian's aapt, and puts each
# AAR's classes on the class path. pom.xml runs it after copying the AARs to target/aars and
# target/test-aars.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=() packages=()
for file in aars/*.aar; do
    dir=aar/$(basename "$file" .aar)
    unzip -qo "$file" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# The libraries' values are written for aapt2: say them as aapt v1 reads them.
sed -i -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[a-z]*" name="android:/<attr name="android:/' aar/*/res/values/values.xml
sed -i 's#"@id/#"@+id/#g' aar/*/res/layout*/*.xml
for file in test-aars/*.aar; do
    [ -f "aars/$(basename "$file")" ] && continue
    dir=aar/$(basename "$file" .aar)
    unzip -qo "$file" -d "$dir"
    unzip -qo "$dir/classes.jar" -d test-classes
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
# The R files are mostly Javadoc: without it javac takes half the time.
find generated-sources/r -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs' {} +
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
