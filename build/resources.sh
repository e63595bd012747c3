#!/bin/sh
# Builds the resource apk with Debian's aapt (v1): the app's res/ and the libraries' res/ (the AARs
# that the pom unpacked into target/aar/*.aar.d), and the R classes of the libraries. Called by the
# pom with the project and build directories. Fixes only the unpacked copies under target/.
set -e
BASE="$1"; OUT="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
RES="$OUT/res"
rm -rf "$RES"; mkdir -p "$RES"
cd "$OUT/aar"

# 1. What aapt v1 does not take in the libraries' res
for v in *.aar.d/res/values*/*.xml; do
  # <id name="x"/> in values
  sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' "$v"
done
# an id referred to with @id/ before a layout defines it with @+id/
grep -rl '"@id/' *.aar.d/res/layout* | xargs -r sed -i 's#"@id/#"@+id/#g'
# constraintlayout 2.1.4 declares these android attrs twice in one declare-styleable
sed -i '/<attr format="dimension" name="android:translation[XYZ]"\/>/d' constraintlayout-*.aar.d/res/values/values.xml
for m in material-[0-9]*.aar.d; do
  # <macro> (all of material's are ?attr/ values): inline each @macro/ reference, drop the tags
  sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([^a-z0-9_]\\)|\2\\1|g#p' \
    "$m/res/values/values.xml" > "$RES/macros.sed"
  sed -i '/<macro /d' "$m/res/values/values.xml"
  grep -rl '@macro/' "$m/res" | xargs -r sed -i -f "$RES/macros.sed"
  # a percentage in a dimen
  sed -i 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' \
    "$m/res/values/values.xml"
done

# 2. Framework attributes and colours newer than API 29, as a tiny extra "android" package
aapt package -f -x -M "$BASE/build/framework-ext/AndroidManifest.xml" -S "$BASE/build/framework-ext/res" \
  -F "$RES/framework-ext.apk"

# 3. The app's res, with anim and attr pinned on each other's type (see SwapTypeIds.java)
cp -r "$BASE/src/main/res" "$RES/app"
SWAP='s/0x7f01/0x7fXX/g; s/0x7f04/0x7f01/g; s/0x7fXX/0x7f04/g'
sed -i "$SWAP" "$RES/app/values/public.xml"

# 4. aapt over the app's res and every library's res
LIBS=""; PACKAGES=""
for d in *.aar.d; do
  if [ -d "$d/res" ]; then LIBS="$LIBS -S $OUT/aar/$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.recyclerview keeps the R.java of the first commit
  if [ -s "$d/R.txt" ] && [ "$p" != androidx.recyclerview ]; then PACKAGES="$PACKAGES $p"; fi
done
mkdir -p "$RES/r"
aapt package -f --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$RES/app" $LIBS \
  -I "$FRAMEWORK" -I "$RES/framework-ext.apk" -J "$RES/r" -F "$RES/resources-aapt.ap_" 2>&1 \
  | grep -v '^ResourceType W\|^warning: Package not found' || true
[ -f "$RES/resources-aapt.ap_" ]
java "$BASE/build/SwapTypeIds.java" "$RES/resources-aapt.ap_" "$OUT/resources.ap_"

# 5. R classes for the libraries that have resources (an R.txt): aapt's R for the app holds every
# id; it is compiled as aapt.R, and each library's R class only extends its nested classes. The
# app's own R stays the given co.belsano.lighthouse.R.
mkdir -p "$OUT/src/aapt"
sed -e 's/^package co.belsano.lighthouse;/package aapt;/' -e 's/public static final class/public static class/' \
  -e "$SWAP" "$RES/r/R.java" > "$OUT/src/aapt/R.java"
CLASSES=$(sed -n 's/^ *public static final class \([a-z]*\) {.*/\1/p' "$RES/r/R.java")
for p in $PACKAGES; do
  dir="$OUT/src/$(echo "$p" | tr . /)"; mkdir -p "$dir"
  { echo "package $p;"; echo "public final class R {"
    for c in $CLASSES; do echo "    public static final class $c extends aapt.R.$c {}"; done
    echo "}"; } > "$dir/R.java"
done
