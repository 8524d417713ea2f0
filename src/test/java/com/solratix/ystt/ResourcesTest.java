/*
 * Robolectric tests that check the generated R constants against the packaged resources.
 * Reflection gathers each resource type's int constants, each must resolve back to its own name,
 * every layout must inflate, and every animation, drawable and string must load.
 */
package com.solratix.ystt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static fields are read with a null receiver. The set merges any duplicate values.
     */
    private static Set<Integer> values(Class<?> type) throws IllegalAccessException {
        Set<Integer> values = new HashSet<>();
        for (Field field : type.getFields()) {
            values.add(field.getInt(null));
        }
        return values;
    }

    @Test
    public void everyConstantNamesItsResource() throws IllegalAccessException {
        // For example, R.string.x must resolve to "com.solratix.ystt:string/x".
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                assertEquals("com.solratix.ystt:" + type.getSimpleName() + "/" + field.getName(),
                        context.getResources().getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void everyResourceLoadsAndLayoutsHoldEveryId() throws IllegalAccessException {
        Set<Integer> ids = new HashSet<>();
        for (int layout : values(R.layout.class)) {
            // This assumes each layout root is a ViewGroup. Only direct children's ids are
            // gathered, and a child without an id adds View.NO_ID.
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(layout, null);
            for (int i = 0; i < root.getChildCount(); i++) {
                ids.add(root.getChildAt(i).getId());
            }
        }
        // Sets must match exactly, so a declared id missing from the layouts fails the test.
        assertEquals(values(R.id.class), ids);
        for (int anim : values(R.anim.class)) {
            assertNotNull(AnimationUtils.loadAnimation(context, anim));
        }
        for (int drawable : values(R.drawable.class)) {
            assertNotNull(context.getDrawable(drawable));
        }
        for (int string : values(R.string.class)) {
            // A string that loads but is empty still fails.
            assertFalse(context.getString(string).isEmpty());
        }
    }
}
