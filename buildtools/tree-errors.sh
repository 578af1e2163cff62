#!/bin/sh
# Compiles the whole tree (src/main/java, stubs/ and the generated R) in one javac run, ignoring the
# pom's build list, and prints the number of errors per folder, then the total.
# Needs the generated R and the unpacked AAR classes: run `mvn -B -q generate-sources` first.
#   buildtools/tree-errors.sh            counts per folder
#   buildtools/tree-errors.sh -v         the full javac output too (in target/tree-errors.txt)
set -e
cd "$(dirname "$0")/.."
[ -f target/classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
out=target/tree-build
rm -rf "$out" && mkdir -p "$out"
find src/main/java stubs target/generated-sources/aapt -name '*.java' > target/tree-sources.txt
javac -nowarn -proc:none -encoding UTF-8 -J-Xmx4g -Xmaxerrs 100000 -d "$out" \
  -cp "target/classes:$(cat target/classpath.txt)" @target/tree-sources.txt > target/tree-errors.txt 2>&1 || true
grep -E '^[^ ].*\.java:[0-9]+: error:' target/tree-errors.txt | sed -E 's#^(.*)/[^/]+\.java:.*#\1#' \
  | sort | uniq -c | sort -k2
echo "total: $(grep -cE '\.java:[0-9]+: error:' target/tree-errors.txt) errors in $(grep -E '\.java:[0-9]+: error:' target/tree-errors.txt | cut -d: -f1 | sort -u | wc -l) files"
[ "$1" = "-v" ] && cat target/tree-errors.txt
exit 0
