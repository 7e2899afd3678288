#!/bin/sh
# Prints how many of the first commit's Java files the build compiled, following renames.
classes=$1
root=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
if [ -n "$root" ]; then
  files=$(git ls-tree -r --name-only "$root" -- src/main/java | grep '\.java$')
  renames=$(git diff -M --diff-filter=R --name-status "$root" HEAD -- src/main/java | cut -f2,3)
else
  files=$(cd src/main/java && find . -name '*.java' | sed 's|^\./|src/main/java/|')
fi
total=0; compiled=0
for f in $files; do
  total=$((total + 1))
  now=$(printf '%s\n' "$renames" | awk -F '\t' -v f="$f" '$1 == f { print $2 }')
  c=${now:-$f}
  c=${c#src/main/java/}
  [ -f "$classes/${c%.java}.class" ] && compiled=$((compiled + 1))
done
echo "Compiled $compiled of the first commit's $total Java files."
