/*
 * Runs a Gradle settings script whose body makes one dynamic call, "plugins", handing it a
 * SettingsRunClosure1 bound to this script. Groovy call sites are created by name, passed through
 * Gradle's instrumentation, and cached in a softly held static array that every method shares.
 * Metaclass lookup caches ClassInfo only for exact Settings instances.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.SettingsScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public class Settings extends SettingsScript implements ScriptOrigin {

    private static final String __originalClassName = "_BuildScript_";
    /**
     * Fixed string reported as the content hash; nothing computes it at runtime.
     */
    private static final String __signature = "659fd2dc4832746d428bf1c88d50ed09";
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    @Override
    public String getOriginalClassName() {
        return __originalClassName;
    }

    @Override
    public String getContentHash() {
        return __signature;
    }

    public Settings() {
        // Warms the shared call-site cache before run is first invoked.
        $getCallSiteArray();
    }

    @Override
    public Object run() {
        try {
            // Site 0 is "plugins"; it receives the integer 1 and a closure whose owner and
            // this-object are both this script.
            return $getCallSiteArray()[0].callCurrent(this, 1, new SettingsRunClosure1(this, this));
        } catch (Throwable t) {
            // Rethrows any throwable, checked ones included, so run needs no throws clause.
            throw UncheckedException.throwAsUncheckedException(t);
        }
    }
    private static SoftReference<CallSiteArray> $callSiteArray;

    private static void $createCallSiteArray_1(String[] names) {
        // Names are indexed to match the call sites used in run; the array holds exactly one
        // entry.
        names[0] = "plugins";
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        Settings.$createCallSiteArray_1(names);
        return new CallSiteArray(Settings.class, names);
    }

    // Call sites are held softly and rebuilt once the reference has been cleared.
    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        if ($callSiteArray == null || (array = $callSiteArray.get()) == null) {
            array = Settings.$instrumentedCallSiteArray();
            Settings.$callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray array = Settings.$createCallSiteArray();
        // Every cached array has already passed through instrumentation.
        Instrumented.groovyCallSites(array);
        return array;
    }

    protected MetaClass $getStaticMetaClass() {
        // Subclasses get their metaclass through ScriptBytecodeAdapter instead of the cached
        // Settings ClassInfo.
        if (this.getClass() != Settings.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo classInfo = $staticClassInfo;
        if (classInfo == null) {
            classInfo = Settings.$staticClassInfo = ClassInfo.getClassInfo(Settings.class);
        }
        return classInfo.getMetaClass();
    }
}
