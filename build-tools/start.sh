#!/bin/sh
# Starts the app under Robolectric and plays the game's side from the file given, else (or for
# "-") from stdin. Further arguments go to Maven, e.g. -Duri=solitaire://open.
#   build-tools/start.sh examples/game.txt
#   echo "getChannel" | build-tools/start.sh - -Dsingular.attribution=network=Facebook
set -e
script=${1:--}
[ $# -gt 0 ] && shift
if [ "$script" = "-" ]; then
  script=$(mktemp)
  trap 'rm -f "$script"' EXIT
  cat > "$script"
fi
script=$(realpath "$script")
cd "$(dirname "$0")/.."
mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dscript="$script" "$@"
