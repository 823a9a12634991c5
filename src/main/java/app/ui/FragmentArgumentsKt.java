/*
 * Builds read-only property delegates that read a Fragment's arguments by key. Each factory
 * captures the key, and for object types the expected Class, in a lambda. On every property read,
 * that lambda casts thisRef to Fragment, calls requireArguments, and passes the Bundle to a typed
 * require helper. Nothing is cached, so each access goes back to the Bundle.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.bundle.BundleBooleanKt;
import app.bundle.BundleParcelableKt;
import app.bundle.BundleParcelableListKt;
import app.bundle.BundleSerializableKt;
import app.bundle.BundleStringKt;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

/**
 * フラグメントの引数から型安全にデータを取得するための関数集
 */

public abstract class FragmentArgumentsKt {

    /**
     * 文字列型引数用のデリゲート
     */
    public static final ReadOnlyProperty stringArgument(final String typedKey) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        // thisRef is cast to Fragment, so the delegate works only on properties declared in a
        // Fragment. Any other owner fails with ClassCastException on the first read.
        return (thisRef, property) -> readString(typedKey, (Fragment) thisRef, property);
    }

    private static String readString(String $typedKey, Fragment thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");

        // requireArguments throws IllegalStateException when the Fragment has no arguments Bundle.
        // Reading the property in a Fragment created without arguments therefore fails here, not
        // at declaration.
        Bundle argumentBundle = thisRef.requireArguments();
        Intrinsics.checkNotNullExpressionValue(argumentBundle, "requireArguments(...)");
        // Whether a missing key or a value of another type throws or returns something is decided
        // by BundleStringKt.requireString, not here.
        return BundleStringKt.requireString(argumentBundle, $typedKey);
    }

    /**
     * ブール型引数用のデリゲート
     */
    public static final ReadOnlyProperty booleanArgument(final String typedKey) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        // Same shape as stringArgument. The resulting delegate reads the flag through
        // requireBoolean on every access.
        return (thisRef, property) -> readBoolean(typedKey, (Fragment) thisRef, property);
    }

    private static boolean readBoolean(String typedKey, Fragment thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(typedKey, "$typedKey");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");

        // This follows the same sequence as readString: the Fragment must already have arguments
        // when the property is first read.
        Bundle argumentBundle = thisRef.requireArguments();
        Intrinsics.checkNotNullExpressionValue(argumentBundle, "requireArguments(...)");
        return BundleBooleanKt.requireBoolean(argumentBundle, typedKey);
    }

    /**
     * Parcelable型引数用のデリゲート
     */
    public static final ReadOnlyProperty parcelableArgument(String typedKey, Class clazz) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // clazz is captured once per delegate and passed on every read, so requireParcelable can
        // check or cast against the expected type.
        return (thisRef, property) -> readParcelable(typedKey, clazz, (Fragment) thisRef, property);
    }

    private static Parcelable readParcelable(String typedKey, Class clazz, Fragment thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");

        Bundle argumentBundle = thisRef.requireArguments();
        Intrinsics.checkNotNullExpressionValue(argumentBundle, "requireArguments(...)");
        // The result is whatever requireParcelable yields for this key and class. Handling of an
        // absent or mismatched value belongs to that helper.
        return BundleParcelableKt.requireParcelable(argumentBundle, typedKey, clazz);
    }

    /**
     * Parcelableリスト型引数用のデリゲート
     */
    public static final ReadOnlyProperty listArgument(String typedKey, Class clazz) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Same shape as parcelableArgument, but the value is built by requireParcelableList and
        // returned as a List.
        return (thisRef, property) -> readList(typedKey, clazz, (Fragment) thisRef, property);
    }

    private static List readList(String typedKey, Class clazz, Fragment thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");

        Bundle argumentBundle = thisRef.requireArguments();
        Intrinsics.checkNotNullExpressionValue(argumentBundle, "requireArguments(...)");
        // The list is fetched again on every read, so callers that need a stable instance should
        // copy it into their own field.
        return BundleParcelableListKt.requireParcelableList(argumentBundle, typedKey, clazz);
    }

    /**
     * Serializable型引数用のデリゲート
     */
    public static final ReadOnlyProperty serializableArgument(String typedKey, Class clazz) {
        Intrinsics.checkNotNullParameter(typedKey, "typedKey");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Same shape as parcelableArgument, for values stored as Serializable; clazz is again
        // captured once and passed on each read.
        return (thisRef, property) -> readSerializable(typedKey, clazz, (Fragment) thisRef, property);
    }

    private static Serializable readSerializable(String typedKey, Class clazz, Fragment thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");

        Bundle argumentBundle = thisRef.requireArguments();
        Intrinsics.checkNotNullExpressionValue(argumentBundle, "requireArguments(...)");
        // Reads go through requireSerializable, which decides the outcome for an absent key or a
        // value of another class.
        return BundleSerializableKt.requireSerializable(argumentBundle, typedKey, clazz);
    }
}
