#!/usr/bin/env bash
# Stage every file of the source root except those named in the left-out list (paths relative to the
# source root, '#' starts a comment: the reason) into a separate source root, so that kotlinc and
# javac (incl. javac's -sourcepath) see nothing of the files left out.
# usage: tools/select-sources.sh <left-out list> <source root> <staging dir>
set -euo pipefail
list=$1; root=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
declare -A skip
while IFS= read -r f || [ -n "$f" ]; do
  f="${f%%#*}"; f="${f#"${f%%[![:space:]]*}"}"; f="${f%"${f##*[![:space:]]}"}"
  [ -z "$f" ] && continue
  [ -f "$root/$f" ] || { echo "select-sources: warning: no such file $root/$f" >&2; continue; }
  skip["$f"]=1
done < "$list"
n=0
while IFS= read -r -d '' f; do
  f="${f#"$root"/}"
  [ -n "${skip[$f]:-}" ] && continue
  mkdir -p "$out/$(dirname "$f")"
  ln -s "$root/$f" "$out/$f"
  n=$((n+1))
done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "select-sources: staged $n files, ${#skip[@]} left out ($list)"
