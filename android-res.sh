# Unpacks the AARs, compiles src/main/res with their res into R classes and the resource APK that
# Robolectric reads (Debian's aapt, against the API 29 framework), and writes the AARs' class path.
set -e
T=target; rm -rf $T/aar; mkdir -p $T/aar $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aars/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -q -o ../../aars/$n.aar); done
S=""; P="ads.manager:com.taltator.addapptr"
for d in $T/aar/*; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
out=$(aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $P 2>&1) \
  || { echo "$out"; exit 1; }
echo "$out" | grep -v warning || true
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ixsadex.android.bordeaux\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
printf "aar.cp=%s\n" "$(ls $PWD/$T/aar/*/classes.jar | tr "\n" ":")" > $T/aar.properties
printf "aar.jars=%s\n" "$(ls $PWD/$T/aar/*/classes.jar | tr "\n" ",")" >> $T/aar.properties
