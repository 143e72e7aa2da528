/*
 * A subclass calls launch() in each test, clears events, calls a bridge, idles the main looper and
 * compares what was recorded. The proxy listener turns each callback into its method name followed
 * by its arguments, separated by spaces. field() and setStatic reach private state by reflection:
 * field to pick up objects such as a channel's billing helper, and setStatic to null singletons
 * kept in statics so the next test builds its own.
 */
package com.lanroza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanroza.channel.ChannelCreator;
import com.lanroza.common.ad.AdConfig;
import com.lanroza.common.listener.IAListener;
import com.lanroza.core.GameAgent;
import com.lanroza.core.activity.GameActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the app as Android would and records what the game hears, one line a callback:
 * "onAdShow Banner menu". Statics are reset after each test, as a new process would have them.
 */
public abstract class GameTestBase {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void registerGameListener() {
        GameAgent.setListener((IAListener) Proxy.newProxyInstance(IAListener.class.getClassLoader(),
                new Class<?>[]{IAListener.class}, (proxy, method, args) -> {
                    StringBuilder line = new StringBuilder(method.getName());
                    // Callbacks without arguments arrive with null args, and the line is then just
                    // the method name.
                    for (Object arg : args == null ? new Object[0] : args) line.append(' ').append(arg);
                    events.add(line.toString());
                    return null;
                }));
    }

    @After
    public void newProcess() throws Exception {
        // The listener is cleared first so nothing from this test reaches a list the next test no
        // longer reads.
        GameAgent.setListener(null);
        setStatic(ChannelCreator.class, "mChannel", null);
        setStatic(AdConfig.class, "mInstance", null);
    }

    protected static GameActivity launch() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Work posted while the activity was created runs before the test's first step.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock and runs delayed tasks that fall due, such as AdUnitBase's
     * retry after 10,000 ms.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected List<String> eventsStartingWith(String prefix) {
        List<String> found = new ArrayList<>();
        for (String event : events) if (event.startsWith(prefix)) found.add(event);
        return found;
    }

    protected static Object field(Object owner, String name) throws Exception {
        // Walks up from the runtime class so fields declared in a superclass, such as
        // AdUnitBase's, are found; the first match wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        // Reached only after Object has been searched without a match.
        throw new NoSuchFieldException(name);
    }

    protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        // Looks only at fields declared in owner itself, and sets them with a null target, so it
        // works for static fields only.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
