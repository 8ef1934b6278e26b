#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes on the class path and makes R and the resource APK with
# Debian's aapt.
# Usage: android-resources.sh BUILD_DIR FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")/.."
t=$1; framework=$2

# 1. The AARs: res for aapt, classes onto the class path (test AARs onto the test class path).
mkdir -p $t/classes $t/test-classes $t/aar
res_args=() ; packages=()
for scope_dir in $t/aars/*/; do
  scope=$(basename "$scope_dir")
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        # aapt 1 rejects three forms that these AARs use; the rewrites keep their meaning.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        find "$dir/res" -name '*.xml' -path '*values*' -exec perl -0pi -e \
          's{(<declare-styleable\b.*?</declare-styleable>)}{ my $b=$1; $b =~ s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $b =~ s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $b }gse' {} +
        find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      out=$t/classes
      [ "$scope" = test ] && out=$t/test-classes
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        if [ "$scope" = test ]; then
          unzip -qo "$jar" -x 'META-INF/*.kotlin_module' -d "$out" || [ $? = 11 ]
        else
          unzip -qo "$jar" -d "$out"
        fi
      done
      touch "$dir/.done"
    fi
    if [ "$scope" != test ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done

# 2. R for the app and every library package with one set of ids, and the resource APK.
mkdir -p $t/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$extra"
