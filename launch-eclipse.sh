#!/usr/bin/env bash
# Starts the Eclipse 4.26 IDE from Debian's packages with this plug-in installed.
#   ./launch-eclipse.sh WORKSPACE
# Builds the plug-in if needed, installs the Debian packages when missing, puts the runtime
# together under target/eclipse (ECLIPSE_HOME to change it), installs the plug-in under its
# plugins/ and starts the workbench there, on $DISPLAY or on an Xvfb display it starts.
set -euo pipefail
[ $# -eq 1 ] || { echo "usage: $0 WORKSPACE" >&2; exit 2; }
project=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1"; workspace=$(cd "$1" && pwd)
home=${ECLIPSE_HOME:-$project/target/eclipse}
plugin=TRAPPlugin_newpath_3.0.0.7774
packages="libeclipse-ui-ide-application-java libeclipse-jdt-ui-java libequinox-launcher-java
  libfelix-scr-java libequinox-event-java libbatik-java libsac-java libeclipse-emf-ecore-change-java
  libeclipse-ui-navigator-resources-java libcommons-jxpath-java libswt-cairo-gtk-4-jni
  libeclipse-ui-themes-java libbcprov-java libbcpg-java libosgi-compendium-java xvfb unzip"

if ! dpkg -s $packages >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends $packages
fi
[ -f "$project/target/$plugin/META-INF/MANIFEST.MF" ] || (cd "$project" && mvn -q package -DskipTests)

# bundle SYMBOLIC-NAME VERSION "EXTRA HEADERS" JAR...: one bundle of the jars, exporting all their packages
bundle() {
  local name=$1 version=$2 extra=$3 work; shift 3
  work=$(mktemp -d)
  for jar in "$@"; do unzip -qo "$jar" -x 'META-INF/*' -d "$work"; done
  local exports
  exports=$(cd "$work" && find . -name '*.class' | sed 's|^\./||; s|/[^/]*$||' | sort -u | tr / . \
    | sed "s/\$/;version=\"$version\"/" | paste -sd, -)
  printf 'Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: %s\nBundle-Version: %s\nExport-Package: %s\n%s' \
    "$name" "$version" "$exports" "$extra" | wrap > "$work/MANIFEST.MF"
  jar --create --file "$home/plugins/${name}_$version.jar" --manifest "$work/MANIFEST.MF" -C "$work" .
  rm -rf "$work"
}
# manifest lines wrapped at 72 bytes
wrap() { awk 'NF { s=$0; print substr(s,1,72); s=substr(s,73); while (length(s)) { print " " substr(s,1,71); s=substr(s,72) } }'; }
# cmpn PACKAGE VERSION: one package of the OSGi compendium as a bundle
cmpn() {
  local work; work=$(mktemp -d)
  (cd "$work" && unzip -qo /usr/share/java/osgi.cmpn.jar "$(echo "$1" | tr . /)/*" && jar --create --file "$work.jar" .)
  bundle "$1" "$2" "" "$work.jar"
  rm -rf "$work" "$work.jar"
}

if [ ! -f "$home/configuration/config.ini" ]; then
  rm -rf "$home"; mkdir -p "$home/plugins" "$home/configuration"
  for jar in /usr/lib/eclipse/plugins/*.jar; do
    case "$jar" in */org.eclipse.osgi.services_*) ;; *) cp "$jar" "$home/plugins/" ;; esac
  done
  for jar in org.apache.felix.scr sac jna jna-platform icu4j xz atinject-jsr330-api geronimo-annotation-1.3-spec; do
    cp "$(readlink -f /usr/share/java/$jar.jar)" "$home/plugins/"
  done
  arch=$(uname -m); [ "$arch" = arm64 ] && arch=aarch64
  bundle org.eclipse.swt 3.122.0 "Eclipse-ExtensibleAPI: true
SWT-WS: gtk
SWT-OS: linux
SWT-Arch: $arch
" /usr/share/java/org.eclipse.swt-4.x.jar
  bundle org.apache.batik.css 1.16.0 "Require-Bundle: org.w3c.css.sac
DynamicImport-Package: *
" /usr/share/java/batik-{css,util,i18n,constants,xml}.jar /usr/share/java/xml-apis-ext.jar
  bundle org.bouncycastle 1.72.0 "" /usr/share/java/bcprov.jar /usr/share/java/bcpg.jar
  (cd "$(mktemp -d)" && cp "$(readlink -f /usr/share/java/commons-jxpath.jar)" jxpath.jar \
    && unzip -qo jxpath.jar META-INF/MANIFEST.MF \
    && sed -i 's/^Import-Package: javax.servlet,javax.servlet.http,/Import-Package: javax.servlet;resolution:=optional,javax.servlet.http;resolution:=optional,/' META-INF/MANIFEST.MF \
    && jar --update --file jxpath.jar --manifest META-INF/MANIFEST.MF 2>/dev/null; cp jxpath.jar "$home/plugins/org.apache.commons.jxpath.jar")
  cmpn org.osgi.service.prefs 1.1.1
  cmpn org.osgi.service.event 1.4.0
  cmpn org.osgi.service.cm 1.6.0
  cmpn org.osgi.service.metatype 1.4.0
  cmpn org.osgi.service.component.annotations 1.4.0
  cmpn org.osgi.service.component.propertytypes 1.4.0
  cmpn org.osgi.util.promise 1.1.1
  cmpn org.osgi.util.function 1.1.0
  {
    echo "eclipse.application=org.eclipse.ui.ide.workbench"
    echo "osgi.bundles.defaultStartLevel=4"
    printf 'osgi.bundles='
    for jar in "$home"/plugins/*.jar; do
      case "$(basename "$jar")" in
        org.eclipse.osgi_*) continue ;;
        org.apache.felix.scr*|org.eclipse.equinox.common_*|org.eclipse.equinox.event_*) start=@2:start ;;
        org.eclipse.core.runtime_*) start=@start ;;
        *) start= ;;
      esac
      printf 'reference:file:%s%s,' "$jar" "$start"
    done | sed 's/,$//'
    echo
  } > "$home/configuration/config.ini"
  echo "org.eclipse.urischeme/skipAutoRegistration=true" > "$home/plugin_customization.ini"
fi

rm -rf "$home/plugins/$plugin"
cp -r "$project/target/$plugin" "$home/plugins/$plugin"
if ! grep -q "$plugin" "$home/configuration/config.ini"; then
  sed -i "s|^osgi.bundles=.*|&,reference:file:$home/plugins/$plugin|" "$home/configuration/config.ini"
fi

if [ -z "${DISPLAY:-}" ]; then
  export DISPLAY=:77
  Xvfb :77 -screen 0 1600x1000x24 >/dev/null 2>&1 & xvfb=$!
  trap 'kill $xvfb' EXIT
  sleep 1
fi
cd "$home"
GDK_BACKEND=x11 java -Xmx1g -Djava.library.path=/usr/lib/jni \
  -jar "$home"/plugins/org.eclipse.equinox.launcher_*.jar -install "$home" \
  -configuration "file:$home/configuration" -data "$workspace" \
  -pluginCustomization "$home/plugin_customization.ini" -consoleLog -clean
