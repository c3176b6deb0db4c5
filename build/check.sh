#!/usr/bin/env bash
# Compiles folders that are not yet in the build, to see their errors before they join it.
#   bash build/check.sh OUT FOLDER... [-- PATTERN]
# OUT: a folder of your own (R classes and class files go there); FOLDER: paths under
# src/main/java, e.g. com/lanvonia/lanvonia/utils. stubs/java, the R classes and what the
# build already compiles are always included. Prints "file:line: error" lines and a count per file.
# Needs one `mvn -q -o generate-sources` (or any mvn build) first, for the libraries.
set -u
cd "$(dirname "$0")/.."
out=$(realpath -m "$1"); shift
mkdir -p "$out/r" "$out/classes"
if [ ! -f target/cp.txt ] || [ pom.xml -nt target/cp.txt ]; then
  mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null || exit 1
fi
res=$(find target/aar/main -type d -name res | sort | sed 's/^/-S /' | tr '\n' ' ')
extra=$(sed -n 's:.*<aapt.extra>\(.*\)</aapt.extra>.*:\1:p' pom.xml)
rm -rf "$out/r"; mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "$extra" || exit 1
list="$out/sources.txt"
{ find "$out/r" stubs/java -name '*.java'
  for d in "$@"; do find "src/main/java/$d" -name '*.java' ! -name '*.2.java'; done
  # what the build already compiles
  python3 build/in_build.py
} | sort -u > "$list"
cp=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | tr '\n' ':')target/aar-classes
rm -rf "$out/classes"; mkdir -p "$out/classes"
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -sourcepath "$out/none" -cp "$cp" -d "$out/classes" @"$list" > "$out/errors.txt" 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' "$out/errors.txt" | sed 's/: error.*//; s/:[0-9]*$//' | sort | uniq -c | sort -rn > "$out/by-file.txt"
echo "errors: $(grep -cE '\.java:[0-9]+: error' "$out/errors.txt") in $(wc -l < "$out/by-file.txt") files (details: $out/errors.txt, $out/by-file.txt)"
