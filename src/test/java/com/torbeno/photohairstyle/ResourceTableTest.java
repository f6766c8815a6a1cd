/*
 * Checks the resource constants against the resources Robolectric loads for the app. Every int
 * constant in dimen must resolve to a dimen of the same name. Every index constant in styleable
 * must point, inside its array, to the attribute its name spells out. The second test reads values
 * through obtainStyledAttributes using those indices, so an index that pointed at the wrong slot
 * would read the wrong attribute.
 */
package com.torbeno.photohairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.recyclerview.R.dimen;
import android.support.v7.recyclerview.R.styleable;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean isConstant(Field field) {
        // Picks out the int constants and skips the tables, whose type is int[].
        return Modifier.isStatic(field.getModifiers()) && field.getType() == int.class;
    }

    @Test
    public void eachConstantResolvesToTheResourceOfItsName() throws Exception {
        Resources resources = context.getResources();
        for (Field field : dimen.class.getFields()) {
            if (isConstant(field)) {
                assertEquals("com.torbeno.photohairstyle:dimen/" + field.getName(),
                        resources.getResourceName(field.getInt(null)));
            }
        }
        // Each Array_attr constant is the index of attr in Array.
        for (Field field : styleable.class.getFields()) {
            if (isConstant(field)) {
                // Splits only at the first underscore: FontFamilyFont_android_fontStyle gives
                // FontFamilyFont and android_fontStyle.
                String[] parts = field.getName().split("_", 2);
                int[] array = (int[]) styleable.class.getField(parts[0]).get(null);
                // An android_ prefix marks a platform attribute, so android_orientation is
                // expected to resolve to android:attr/orientation.
                String expected = parts[1].startsWith("android_")
                        ? "android:attr/" + parts[1].substring("android_".length())
                        : "com.torbeno.photohairstyle:attr/" + parts[1];
                // The field name serves as the failure message, so the failing constant is named.
                assertEquals(field.getName(), expected, resources.getResourceName(array[field.getInt(null)]));
            }
        }
    }

    @Test
    public void styledAttributesAreReadAtTheTableIndices() {
        AttributeSet list = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "vertical")
                .addAttribute(R.attr.spanCount, "3")
                .addAttribute(R.attr.reverseLayout, "true")
                .build();
        // The returned values follow the order of the RecyclerView array, which is why the index
        // constants can be used to read them.
        TypedArray values = context.obtainStyledAttributes(list, styleable.RecyclerView);
        // The value vertical is read as 1.
        assertEquals(1, values.getInt(styleable.RecyclerView_android_orientation, -1));
        assertEquals(3, values.getInt(styleable.RecyclerView_spanCount, 0));
        assertTrue(values.getBoolean(styleable.RecyclerView_reverseLayout, false));
        // stackFromEnd was not set, so its index holds no value.
        assertFalse(values.hasValue(styleable.RecyclerView_stackFromEnd));
        values.recycle();

        AttributeSet font = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.fontWeight, "700")
                .addAttribute(android.R.attr.fontStyle, "italic")
                .build();
        values = context.obtainStyledAttributes(font, styleable.FontFamilyFont);
        assertEquals(700, values.getInt(styleable.FontFamilyFont_android_fontWeight, 0));
        // italic reads as 1. Both reads land correctly only because fontWeight's constant is 1 and
        // fontStyle's is 2, matching the array order.
        assertEquals(1, values.getInt(styleable.FontFamilyFont_android_fontStyle, 0));
        values.recycle();
    }
}
