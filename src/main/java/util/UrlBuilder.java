/*
 * Gathers static string helpers that join two or three pieces with + or through a StringBuilder,
 * under many names for the same few operations. It also has a helper that sets a chip's checked
 * state and returns an empty option list, and a linear blend used for colours. An instance is a
 * listener chosen by kind. Kind 27 stores the picked wheel position in DialogConstants2.flag, and
 * kind 26 stores the picked division's text in DialogConstants.pendingText. Any other kind does
 * nothing in these callbacks.
 */
package util;

import android.widget.CompoundButton;

import com.elderex.apps.dialog.DialogConstants;
import com.elderex.apps.dialog.DialogConstants2;
import com.elderex.apps.myViews.picker.view.DivisionPickerView;
import com.elderex.apps.myViews.picker.view.PickerItem;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.List;

import paging.PagingHelper;
import picker.OptionItem;

/**
 * String and URL concatenation helpers, the chip option-list start, colour interpolation, and a
 * small listener dispatcher chosen by kind.
 */
public final class UrlBuilder implements DivisionPickerView.OnDateChangedListener, OnOptionSelectedListener,
        PagingHelper.ActivityResultListener {

    /**
     * Fixed at construction; each callback compares it with its own kind number.
     */
    private final int kind;

    public UrlBuilder(int kind) {
        this.kind = kind;
    }

    // Kind 27: the sex wheel stores the chosen position for the confirm button.
    @Override
    public void onOptionSelected(int position, Object item) {
        if (kind == 27) {
            DialogConstants2.flag = position;
        }
    }

    // Kind 26: the city wheel stores the chosen city's name for the confirm button.
    @Override
    public void onSelectedDivisionChanged(PickerItem division) {
        // A null division leaves the stored text as it was.
        if (kind == 26 && division != null) {
            DialogConstants.pendingText = division.getText();
        }
    }

    // Kind 29: the add-topic screen needs nothing done with its result.
    @Override
    public void onActivityResult(Object result) {
    }

    // URL and text concatenation

    public static String concat(String a, String b) {
        // String + writes a null part as "null", so concat(null, "x") gives "nullx".
        return a + b;
    }

    /** The value goes after the prefix: concat(x, "type ") gives "type x". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Appends onto the caller's builder, so earlier content stays: with sb holding "a/",
     * concat("b", "c", sb) returns "a/bc", and sb keeps that text.
     */
    public static String concat(String a, String b, StringBuilder sb) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String build(String a, String b, StringBuilder sb) {
        return concat(a, b, sb);
    }

    public static String build(String a, Object b, String c) {
        return a + b + c;
    }

    /**
     * The same append with any object: build(new StringBuilder("p="), 5, "&") returns "p=5&".
     */
    public static String build(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder build(String start) {
        return new StringBuilder(start);
    }

    public static String buildUrl(String a, String b, StringBuilder sb) {
        return concat(a, b, sb);
    }

    public static String buildUrl(String a, Object b, String c) {
        return build(a, b, c);
    }

    public static String buildUrl(String a, String b) {
        return a + b;
    }

    /**
     * newBuilder, builderOf(String) and build(String) each return a fresh builder holding start.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(Object value, String prefix, String suffix) {
        return prefixedBuilder(value, prefix, suffix);
    }

    public static String prefixed(String a, String b) {
        return a + b;
    }

    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Starts from prefix, then adds value and suffix. The builder is returned so the caller can
     * keep appending: (3, "page=", "&") gives "page=3&".
     */
    public static StringBuilder prefixedBuilder(Object value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /**
     * wrap, surround, concatThree and join each return a + b + c in that order.
     */
    public static String wrap(String a, String b, String c) {
        return a + b + c;
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String surround(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder create(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static String withUrl(String text, String url) {
        return text + url;
    }

    public static String append(String a, String b) {
        return a + b;
    }

    public static String buildPath(String a, String b, StringBuilder sb) {
        return concat(a, b, sb);
    }

    public static String buildFileName(String name, String extension) {
        return name + extension;
    }

    /** Counts from the end: getItem(1, list) is the last entry. */
    public static Object getItem(int fromEnd, List list) {
        // fromEnd runs from 1 to the list size: with three entries, getItem(3, list) is the first
        // entry and getItem(0, list) throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    // Option lists for ItemSelectDialog: the chip takes the given checked state, and the list
    // starts empty for the caller to fill.

    public static ArrayList<OptionItem> createOptionList(CompoundButton chip, boolean checked) {
        // setChecked fires the chip's change listener when the state actually changes.
        chip.setChecked(checked);
        return new ArrayList<>();
    }

    public static ArrayList<OptionItem> checkAndCreateList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList<OptionItem> buildOptions(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList<OptionItem> buildChipList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList<OptionItem> buildFilterList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList<OptionItem> setCheckedAndCreateList(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    public static ArrayList<OptionItem> getSelectedItems(CompoundButton chip, boolean checked) {
        return createOptionList(chip, checked);
    }

    // Colour maths: (a - b) * t + c.

    public static float lerp(float a, float b, float t, float c) {
        // With c equal to b this blends from b at t = 0 to a at t = 1: a = 200, b = 100, t = 0.25,
        // c = 100 gives 125.
        return (a - b) * t + c;
    }

    public static float interpolate(float a, float b, float t, float c) {
        return lerp(a, b, t, c);
    }
}
