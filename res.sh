# Unpacks the AAR libraries, jetifies SmartRefreshLayout, and runs Debian's aapt to make R and the
# resource APK that Robolectric reads. Run by Maven in generate-sources, from the project root.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
JJ=$(ls $T/tools/*.jar | paste -sd:)
S=""; P=""
for a in $T/aar/*.aar; do
  n=${a%.aar}; mkdir -p $n
  (cd $n && unzip -qo ../$(basename $a) classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
  if [[ $n == $T/aar/refresh-* ]]; then
    java -cp $JJ org.pantsbuild.jarjar.Main process jetify.rules $n/classes.jar $n/x.jar && mv $n/x.jar $n/classes.jar
  fi
  [ -f $n/classes.jar ] && (cd $T/classes && unzip -qo ../../$n/classes.jar -x META-INF/MANIFEST.MF 2> /dev/null)
  if [ -d $n/res ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on a framework attr, nor a forward @id in a layout
    [ -f $n/res/values/values.xml ] && sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' $n/res/values/values.xml
    find $n/res -path '*/layout*/*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
    S="$S -S $n/res"
  fi
  [ -f $n/AndroidManifest.xml ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.priribex.client
P
