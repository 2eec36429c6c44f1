#!/usr/bin/env bash
# Fetches the AARs that the pom lists (support library, ButterKnife, ...) and unpacks each into
# target/aars/<artifactId>/, whose classes.jar the pom puts on the class paths and whose res/ aapt links.
# Maven puts no AAR on a class path, so this runs before any other Maven goal.
set -eu
cd "$(dirname "$0")/.."
mvn -q -B dependency:copy@aars
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  [ -f "$dir/classes.jar" ] || { mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"; }
done
