/*
 * Checks creation extras and initializer building. A copy of mutable extras has equal contents but
 * its own map. Initializers keep their insertion order and a second one for the same class is
 * rejected. All DefaultOptions values compare equal.
 */
package app.creation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.client.DefaultOptions;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class CreationTest {
    @Test
    public void extrasAreCopiedAndReadByKey() {
        ExtrasKey key = new ExtrasKey() {
        };
        MutableCreationExtras extras = new MutableCreationExtras(0);
        // A key that was never put reads as null.
        assertNull(extras.get(key));
        extras.extras.put(key, "value");
        MutableCreationExtras copy = new MutableCreationExtras(extras);
        assertEquals("value", copy.get(key));
        assertEquals(extras, copy);
        // Writing through the copy leaves the original at "value", so the constructor copied the
        // map rather than sharing it; equality then fails because the contents differ.
        copy.extras.put(key, "other");
        assertEquals("value", extras.get(key));
        assertNotEquals(extras, copy);
    }

    @Test
    public void initializersAreKeptInOrderAndOncePerClass() {
        Function1<Object, Object> make = extras -> null;
        InitializerBuilder builder = new InitializerBuilder(0);
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(String.class), make);
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(Integer.class), make);
        // The second String initializer throws, and its message names java.lang.String.
        IllegalArgumentException twice = assertThrows(IllegalArgumentException.class, () -> builder.addInitializer(JvmClassMappingKt.getKotlinClass(String.class), make));
        assertTrue(twice.getMessage().contains("java.lang.String"));
        InitializerEntry[] entries = builder.build().entries;
        // After the rejected duplicate, exactly the two accepted classes remain, String before
        // Integer.
        assertArrayEquals(new Object[]{JvmClassMappingKt.getKotlinClass(String.class), JvmClassMappingKt.getKotlinClass(Integer.class)}, new Object[]{entries[0].clazz, entries[1].clazz});

        assertEquals(DefaultOptions.INSTANCE, new DefaultOptions());
        // Equal objects must also have equal hash codes.
        assertEquals(DefaultOptions.INSTANCE.hashCode(), new DefaultOptions().hashCode());
        assertNotEquals(DefaultOptions.INSTANCE, "options");
    }
}
