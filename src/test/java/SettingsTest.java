/*
 * Tests run Settings through SettingsHost.run and check four things: the one plugin request it
 * records, the origin class names and content hashes of the script and its closure, that a run
 * still works after the cached call-site arrays are cleared, and that an exception thrown from the
 * plugins block reaches the caller unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import groovy.lang.Closure;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.junit.Test;

public class SettingsTest {

    /**
     * Copies the requests into a list so tests can check their count and index them; they are read
     * only after run() has filled them.
     */
    private static List<PluginRequestInternal> run(Settings script) {
        SettingsHost.run(script);
        List<PluginRequestInternal> requests = new ArrayList<>();
        script.getPluginRequests().forEach(requests::add);
        return requests;
    }

    private static void assertEnterprisePluginAtLine2(List<PluginRequestInternal> requests) {
        assertEquals(1, requests.size());
        PluginRequestInternal request = requests.get(0);
        assertEquals("com.gradle.enterprise", request.getId().getId());
        assertEquals("3.4", request.getVersion());
        assertEquals(Integer.valueOf(2), request.getLineNumber());
        assertEquals("settings file 'settings.gradle'", request.getScriptDisplayName());
    }

    @Test
    public void runRequestsTheEnterprisePlugin() {
        assertEnterprisePluginAtLine2(run(new Settings()));
    }

    @Test
    public void scriptAndClosureNameTheirOrigin() {
        Settings script = new Settings();
        assertEquals("_BuildScript_", script.getOriginalClassName());
        assertEquals("659fd2dc4832746d428bf1c88d50ed09", script.getContentHash());
        SettingsRunClosure1 closure = new SettingsRunClosure1(script, script);
        assertEquals("_BuildScript_$_run_closure1", closure.getOriginalClassName());
        assertEquals("ab72f21ab53e3e19e1b2c30ffd8d8103", closure.getContentHash());
    }

    @Test
    public void clearedCallSitesAreRebuilt() throws Exception {
        // Empties the cached static call-site array of both the script class and the closure
        // class, as a cleared soft reference would leave it; a fresh run must still yield the same
        // request, so each class has to rebuild its array when it next needs it.
        for (Class<?> type : new Class<?>[] {Settings.class, SettingsRunClosure1.class}) {
            Field field = type.getDeclaredField("$callSiteArray");
            field.setAccessible(true);
            field.set(null, new SoftReference<>(null));
        }
        assertEnterprisePluginAtLine2(run(new Settings()));
    }

    @Test
    public void failureInPluginsBlockReachesCallerAsItself() {
        IllegalStateException thrown = new IllegalStateException("plugins failed");
        try {
            // The anonymous subclass makes the plugins block throw; assertSame then shows that the
            // very same instance reaches the caller, not a wrapper around it.
            run(new Settings() {
                @Override
                public void plugins(int lineNumber, Closure configureClosure) {
                    throw thrown;
                }
            });
            fail();
        } catch (IllegalStateException e) {
            assertSame(thrown, e);
        }
    }
}
