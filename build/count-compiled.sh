#!/bin/sh
# Prints how many of the first commit's Java files the build compiled.
classes=$1
root=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1)
if [ -n "$root" ]; then
  files=$(git ls-tree -r --name-only "$root" -- src/main/java | grep '\.java$')
else
  files=$(cd src/main/java && find . -name '*.java' | sed 's|^\./|src/main/java/|')
fi
total=0; compiled=0
for f in $files; do
  total=$((total + 1))
  c=${f#src/main/java/}
  [ -f "$classes/${c%.java}.class" ] && compiled=$((compiled + 1))
done
echo "Compiled $compiled of the first commit's $total Java files."
