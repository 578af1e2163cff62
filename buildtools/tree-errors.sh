#!/bin/sh
# Compiles the whole tree (every file of src/main/java and stubs/, not only the pom's build list)
# in one javac run against the library classes and R in target/classes, and prints the number of
# errors per folder, then the total. Needs a `mvn -B -q compile` first (AAR classes and R).
#   buildtools/tree-errors.sh        counts per folder; full javac output in $TREE_OUT/errors.txt
# TREE_OUT (default target/tree) lets several runs go side by side.
set -e
cd "$(dirname "$0")/.."
out=${TREE_OUT:-target/tree}
[ -f target/classpath.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
rm -rf "$out/classes" && mkdir -p "$out/classes"
find src/main/java stubs -name '*.java' > "$out/sources.txt"
javac -nowarn -proc:none -encoding UTF-8 -J-Xmx2g -Xmaxerrs 100000 -implicit:none -d "$out/classes" \
  -cp "target/classes:$(cat target/classpath.txt)" @"$out/sources.txt" > "$out/errors.txt" 2>&1 || true
grep -E '^[^ ].*\.java:[0-9]+: error:' "$out/errors.txt" | sed -E 's#^(.*)/[^/]+\.java:.*#\1#' \
  | sort | uniq -c | sort -k2
echo "total: $(grep -cE '\.java:[0-9]+: error:' "$out/errors.txt") errors in $(grep -E '\.java:[0-9]+: error:' "$out/errors.txt" | cut -d: -f1 | sort -u | wc -l) files"
