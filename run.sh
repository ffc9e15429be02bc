#!/bin/sh
# Starts a class of the suite: ./run.sh <main class> [args...]  (build first: mvn -q package -DskipTests)
top=$(cd "$(dirname "$0")" && pwd)
cp="$top/target/lib/*"
for m in stubs stubs/servers comm syveno types peltwin gen; do
  cp="$top/$m/target/classes:$cp"
done
# Help > Help runs the launcher Help.exe by name (found through PATH): its stand-in is in stubs/.
export PATH="$top/stubs:$PATH"
exec java -cp "$cp" -Djava.library.path="$top/stubs/target/native" \
  --add-exports java.xml/com.sun.org.apache.xerces.internal.dom=ALL-UNNAMED "$@"
