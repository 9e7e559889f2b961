#!/bin/bash
# Unpacks the AAR libraries (classes into target/classes), compiles src/main/res with their res into
# target/resources.ap_ and the R sources, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
S=(); P=()
mkdir -p target/classes
for a in target/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != com.timehop.stickyheadersrecyclerview ] && P+=("$p")
done
# the project's own library packages that import an R of their own
P+=(com.lib.cooby com.ixvetor.plugin.sns com.ixvetor.plugin.photoalbum com.lib.greendao z.sye.space.library
    com.galvidex.library news.cooby.com.acooby_plugin_weather_app news.cooby.com.applibrary_plugin_meet)
# the chat library's stand-in in stubs/java has an R of its own, as the library module had
P+=(com.hyphenate.easeui)
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}")" -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ixvetor.news\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
