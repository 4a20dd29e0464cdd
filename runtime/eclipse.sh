#!/bin/bash
# Launch Equinox on the bundles that Maven copied to target/eclipse/plugins.
# usage: eclipse.sh -data WS [-application ID] [other Eclipse args]
# The stand-in FlexNet client libraries (stubs/fnp-native) are found through java.library.path.
# The test bundle (target/eclipse/tests) is added only for the test application lorlara.tresos.launcher2.tests.run.
set -e
home=${ECLIPSE_HOME:-$(cd "$(dirname "$0")" && pwd)/target/eclipse}
bundles=
jars=("$home"/plugins/*.jar)
case " $* " in *" lorlara.tresos.launcher2.tests.run "*) jars+=("$home"/tests/*.jar) ;; esac
for jar in "${jars[@]}"; do
  name=${jar##*/}
  case "$name" in
    org.eclipse.osgi-[0-9]*) framework=$jar; continue ;;     # the framework itself
    org.eclipse.equinox.launcher-[0-9]*) launcher=$jar; continue ;;
    org.eclipse.equinox.common-[0-9]*|org.apache.felix.scr-[0-9]*|org.eclipse.equinox.event-[0-9]*) name="$name@2:start" ;;
    org.eclipse.core.runtime-[0-9]*) name="$name@start" ;;
  esac
  bundles="$bundles${bundles:+,}reference:file:${jar%/*}/$name"
done
rm -rf "$home/configuration" && mkdir -p "$home/configuration"
cat > "$home/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
eclipse.pluginCustomization=$(cd "$(dirname "$0")" && pwd)/plugin_customization.ini
INI
native=${FNP_NATIVE:-$(cd "$(dirname "$0")/.." && pwd)/stubs/fnp-native/target/native}
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -Djava.library.path="$native" ${VMARGS} -Dosgi.framework="file:$framework" -jar "$launcher" \
  -install "$home" -configuration "$home/configuration" -consoleLog -nosplash "$@"
