#!/usr/bin/env bash
# Takes off build-pending.txt every listed file that compiles: keeps on the list only the files
# that have errors in the last census (target/census-errors.txt), then builds and puts back each
# file that the build reports with errors, until the build passes. The list only shrinks: a file
# that the committed list doesn't hold is never put back; the script stops and names it instead.
set -uo pipefail
cd "$(dirname "$0")/.."
list=build-pending.txt
git show HEAD:"$list" | sort -u > target/settle-before.txt
cut -d: -f1 target/census-errors.txt | sort -u > target/census-files.txt
comm -12 <(sort -u "$list") target/census-files.txt > "$list.new" && mv "$list.new" "$list"
for round in $(seq 1 50); do
  if mvn -B compile -Dmaven.test.skip > target/settle.log 2>&1; then
    echo "settled after $round builds: $(wc -l < "$list") files listed"; exit 0
  fi
  {
    sed -n 's|^\[ERROR\] file://.*/target/src-build/\([^:]*\):[0-9]*:[0-9]* .*|\1|p' target/settle.log
    sed -n 's|^\[ERROR\] .*/target/src-build/\([^:]*\):\[[0-9]*,[0-9]*\] .*|\1|p' target/settle.log
  } | sort -u > target/settle-failed.txt
  if [ ! -s target/settle-failed.txt ]; then echo "build fails with no file named: see target/settle.log"; exit 1; fi
  comm -23 target/settle-failed.txt target/settle-before.txt > target/settle-broken.txt
  if [ -s target/settle-broken.txt ]; then
    echo "files already in the build now fail (mend them; see target/settle.log):"; cat target/settle-broken.txt; exit 1
  fi
  echo "round $round: $(wc -l < target/settle-failed.txt) files back on the list"
  sort -u "$list" target/settle-failed.txt > "$list.new" && mv "$list.new" "$list"
done
exit 1
