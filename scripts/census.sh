#!/usr/bin/env bash
# The census: compiles the whole tree, the files on build-pending.txt too, and writes every
# error to target/census-errors.txt ("path:line:col: message", paths under src/main/java),
# then prints their count. Kotlin first (all .kt files, with the Java sources in view), then
# javac over all .java files, with the Kotlin classes of the last ordinary build on the class path.
set -uo pipefail
cd "$(dirname "$0")/.."
out=target/census-errors.txt
mkdir -p target
mvn -B -Pcensus compile -Dmaven.test.skip > target/census-kotlin.log 2>&1
mvn -B -Pcensus-java compile -Dmaven.test.skip > target/census-java.log 2>&1
{
  sed -n 's|^\[ERROR\] file://.*/target/src-build/\([^:]*:[0-9]*:[0-9]*\) \(.*\)|\1: \2|p' target/census-kotlin.log
  sed -n 's|^\[ERROR\] .*/target/src-build/\([^:]*\):\[\([0-9]*\),\([0-9]*\)\] \(.*\)|\1:\2:\3: \4|p' target/census-java.log
} | sort -u > "$out"
echo "census: $(wc -l < "$out") errors in $(cut -d: -f1 "$out" | sort -u | wc -l) files ($out)"
