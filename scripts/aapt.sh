#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes (classes.jar, libs/*.jar) into the
# build's class folder, then makes R.java (the app's package and each AAR's) and the resource
# APK that Robolectric reads, with Debian's aapt over src/main/res and the AARs' res folders.
# Usage: aapt.sh AAR_DIR CLASSES_DIR R_OUT_DIR APK_OUT
set -euo pipefail
aars=$1; classes=$2; rout=$3; apk=$4
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes"
attrs="$aars/framework-attrs.txt"
[ -s "$attrs" ] || aapt dump resources "$framework" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$attrs"
export FRAMEWORK_ATTRS="$attrs"
for f in "$aars"/*.aar; do
  d=${f%.aar}
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # what Debian's aapt (v1) can't read: <id> and <macro> tags, formats on android: attrs,
    # ids used before their @+id
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0 -e '
        my (%m, %text, %fw);
        open my $a, "<", $ENV{FRAMEWORK_ATTRS} or die; my @fw = do { local $/ = "\n"; my @l = <$a>; chomp @l; @l }; @fw{@fw} = ();
        for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $text{$f} = <$h>;
          $m{$1} = $2 while $text{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
        for my $f (@ARGV) { $_ = $text{$f};
          s/\@macro\/([\w.]+)/$m{$1}/g; s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
          s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
          s/<attr format="[^"]*" name="android:/<attr name="android:/g;
          s{\s*<attr name="android:(\w+)"\s*/>}{exists $fw{$1} ? $& : ""}ge;
          s{\s*<item name="android:(\w+)">[^<]*</item>}{exists $fw{$1} ? $& : ""}ge;
          s/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
          s/"\@id\//"\@+id\//g if $f !~ m{/values[^/]*/};
          open my $h, ">", $f or die; print $h $_; }'
      case "$d" in *shimmerlayout*)
        perl -pi -e 's/<attr format="[^"]*" name="shimmer_auto_start"\/>/<attr name="shimmer_auto_start"\/>/' "$d"/res/values/values.xml;;
      esac
    fi
    touch "$d"
  fi
  mark="$classes/META-INF/aar-$(basename "$d")"
  if [ ! -f "$mark" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
    mkdir -p "$classes/META-INF"; touch "$mark"
  fi
done
resargs=(); pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$rout"; mkdir -p "$rout"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -A "$root/src/main/assets" "${resargs[@]}" \
  -I "$framework" -J "$rout" --extra-packages "$extra" -F "$apk"
# Framework attributes newer than Debian's framework-res (android:lStar, API 31) drop out of the
# styleables above, but the libraries' code still reads their indices (ColorStateListItem_android_lStar):
# such an index gets the value of the library's own attribute of the same name in that styleable.
grep -h '^int styleable [A-Za-z0-9_]*_android_' "$aars"/*/R.txt 2>/dev/null | awk '{print $3}' | sort -u > "$aars/android-styleables.txt"
find "$rout" -name R.java -print0 | xargs -0 -r perl -i -ne '
  BEGIN { open my $l, "<", "'"$aars"'/android-styleables.txt" or die; chomp(my @n = <$l>);
          for my $w (@n) { (my $b = $w) =~ s/_android_/_/; push @{ $alias{$b} }, $w; }
          for my $f (@ARGV) { open my $h, "<", $f or die; local $/; my $t = <$h>;
            $have{$f}{$1} = 1 while $t =~ /public static final int (\w+) = /g; } }
  print;
  if (/^(\s*)public static final int (\w+) = (\d+);/ && $alias{$2}) {
    for my $w (@{ $alias{$2} }) { print "$1public static final int $w = $3;\n" unless $have{$ARGV}{$w}; } }'
