#!/usr/bin/env bash
# filter-sources.sh SRCDIR LISTFILE OUTDIR
# Copies every source file under SRCDIR into OUTDIR except those named in LISTFILE (the build list:
# one path a line, relative to SRCDIR; blank lines and lines starting with # are ignored).
# Files are hard-linked where possible; OUTDIR is rebuilt each time.
set -euo pipefail
src=$1 list=$2 out=$3
rm -rf "$out"; mkdir -p "$out"
skip=$(mktemp); trap 'rm -f "$skip"' EXIT
sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' "$list" | sort -u > "$skip"
n=0
while IFS= read -r f; do
  rel=${f#"$src"/}
  if grep -qxF "$rel" "$skip"; then continue; fi
  mkdir -p "$out/$(dirname "$rel")"
  ln "$f" "$out/$rel" 2>/dev/null || cp "$f" "$out/$rel"
  n=$((n+1))
done < <(find "$src" -type f \( -name '*.kt' -o -name '*.java' \) | sort)
echo "filter-sources: $n files into $out, $(wc -l < "$skip") left out by $list"
