#!/bin/bash
# Mirrors the sources that are in the build into <builddir>/sources (symlinks):
#   src/main/java less the files named in left-out.txt (first-commit files not yet in the build),
#   plus all of stubs/java (stand-ins for outside code that the app compiles with; a stand-in may take the
#   place of a left-out file of the same name).
# usage: sources.sh <basedir> <builddir>
set -euo pipefail
BASE=$1
OUT=$2/sources
rm -rf "$OUT"; mkdir -p "$OUT"
left=$(mktemp)
grep -v -e '^#' -e '^$' "$BASE/left-out.txt" | sort > "$left" || true
n=0
for root in "$BASE/src/main/java" "$BASE/stubs/java"; do
  [ -d "$root" ] || continue
  while IFS= read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"
    ln -s "$root/$f" "$OUT/$f"; n=$((n + 1))
  done < <(cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort | \
           if [ "$root" = "$BASE/src/main/java" ]; then comm -23 - "$left"; else cat; fi)
done
rm -f "$left"
echo "sources.sh: $n source files in the build, $(grep -vc -e '^#' -e '^$' "$BASE/left-out.txt" || true) left out"
