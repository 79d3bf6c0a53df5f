#!/bin/bash
# Build step run by pom.xml (generate-sources): puts the AARs' classes on the class paths, links the app's and
# the AARs' resources with Debian's aapt (v1) into R classes and target/resources.ap_, and writes the config
# that Robolectric reads. Usage: aapt.sh <basedir> <target>
set -euo pipefail
base=$1
target=$2
fw=/usr/share/android-framework-res/framework-res.apk

inputs="$base/src/main/res $base/src/main/AndroidManifest.xml $base/src/main/assets $base/pom.xml $base/aapt.sh"
if [ -f "$target/resources.ap_" ] && [ -z "$(find $inputs -newer "$target/resources.ap_" 2>/dev/null)" ]; then
  exit 0
fi

# Unpacks each AAR, and its classes.jar and libs/*.jar into the given class directory.
unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    local d="$target/aar/x/$(basename "$aar" .aar)"
    rm -rf "$d"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$2" >/dev/null 2>&1 || true; fi
    done
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# Copies each AAR's res and patches what aapt v1 can't read.
res_args=(-S "$base/src/main/res")
packages=()
rm -rf "$target/aar/res"
for aar in "$target"/aar/main/*.aar; do
  n=$(basename "$aar" .aar)
  d="$target/aar/x/$n"
  [ -d "$d/res" ] || continue
  r="$target/aar/res/$n"
  mkdir -p "$r"
  cp -r "$d/res/." "$r"
  # API 30+ resource folders use platform attributes that framework-res.apk (API 29) lacks.
  for q in "$r"/*; do
    if [[ $(basename "$q") =~ -v(3[0-9]|[4-9][0-9])($|-) ]]; then rm -rf "$q"; fi
  done
  # One pass over the copy: the syntax aapt v1 rejects, and <macro> (aapt2-only) inlined where it is used.
  find "$r" -name '*.xml' -print0 | xargs -0 perl -0 -e '
    my (%macro, %text);
    for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $text{$f} = <$h>; close $h;
      while ($text{$f} =~ /<macro name="([^"]+)">(.*?)<\/macro>/sg) { $macro{$1} = $2 } }
    for my $f (@ARGV) { $_ = $text{$f};
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
      s/<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*\/>/<attr name="$1"\/>/g;
      s/<attr name="android:lStar"\/>//g;
      s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
      s/<macro name="[^"]+">.*?<\/macro>//sg;
      s/\@macro\/([A-Za-z0-9_.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge;
      s/"\@id\//"\@+id\//g if $f =~ m{/(layout|xml)[^/]*/[^/]+$};
      open my $h, ">", $f or die; print $h $_; close $h }'
  res_args+=(-S "$r")
  if [ -s "$d/R.txt" ]; then
    # The first package= only: constraintlayout's manifest repeats it in a comment.
    packages+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --output-text-symbols "$target"

# core >= 1.7 reads ColorStateListItem_android_lStar (only on API 31+): alias it to the patched styleable.
for f in $(grep -rl 'ColorStateListItem_lStar' "$target/generated-sources/r"); do
  perl -0pi -e 's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/' "$f"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telrerix.eventsential
EOF
