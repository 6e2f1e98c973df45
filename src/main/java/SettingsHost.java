// Stands in for Gradle, the host of this settings script: Gradle as a program is not to be had
// here, so this example does its part and no more. It gives the script the source of a settings
// file, runs it, and prints the plugin requests it made and its origin.
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.StringTextResource;
import org.gradle.plugin.management.internal.PluginRequestInternal;

public class SettingsHost {

    private static final String SOURCE = "plugins {\n    id \"com.gradle.enterprise\" version \"3.4\"\n}\n";

    static void run(Settings script) {
        // The source must be set before run(), and the display name given here is what each plugin
        // request later returns from getScriptDisplayName.
        script.setScriptSource(new TextResourceScriptSource(new StringTextResource("settings file 'settings.gradle'", SOURCE)));
        script.run();
    }

    public static void main(String[] args) {
        Settings script = new Settings();
        run(script);
        // Requests are read only after run(), since the script records them while it runs.
        for (PluginRequestInternal request : script.getPluginRequests()) {
            System.out.println(request + " at line " + request.getLineNumber() + " of " + request.getScriptDisplayName());
        }
        System.out.println(script.getOriginalClassName() + " " + script.getContentHash());
    }
}
