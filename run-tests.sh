#!/usr/bin/env bash
# One command from a clean clone: install aapt + framework-res.apk + unzip (Debian) if missing,
# then build and run the Robolectric tests. Extra arguments go to Maven (e.g. -Dtest=SomeTest).
set -euo pipefail
cd "$(dirname "$0")"
tools/setup.sh
exec mvn -B -ntp test "$@"
