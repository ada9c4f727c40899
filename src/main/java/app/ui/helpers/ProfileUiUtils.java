/*
 * Static helpers that share no state. Most build strings by appending their arguments to a
 * StringBuilder or by concatenation, some log through android.util.Log or Timber, and some do
 * small float or int arithmetic. A few wrap Realm queries, Gson parsing, LiveData reads and
 * resource lookups in Kotlin null checks, where the String argument is the message reported if the
 * value is null. The methods are independent, except that builder delegates to newBuilderWithInt.
 */
package app.ui.helpers;

import android.net.Uri;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmQuery;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import io.realm.Realm;

import me.evtelor.app.customview.ProfileAboutTextView;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.imagecrop.ImageCropActivity;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;


public class ProfileUiUtils {
    /**
     * i is only the initial capacity. For example, (16, "w=", 3, ",h=", 4) returns "w=3,h=4".
     */
    public static String buildFiveParts(int i, String str, int i2, String str2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i3);
        return sb.toString();
    }

    /**
     * str is only null-checked and throws if null. str2 becomes the text view's content, and the
     * result is the activity's view with id i.
     */
    public static View bindProfileAbout(String str, ProfileAboutTextView profileAboutTextView, String str2, final android.app.Activity userProfileActivity, int i) {
        Intrinsics.checkNotNull(str);
        profileAboutTextView.setContent(str2);
        return userProfileActivity.findViewById(i);
    }

    /**
     * Appends to the caller's builder, so the builder is changed and its whole contents are
     * returned, including anything already in it.
     */
    public static String concat2(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concat3(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String formatErrorCode(Resource resource, String str) {
        return Intrinsics.stringPlus(str, resource.getErrorCode());
    }

    /**
     * Throws when the resource lookup yields null, with str as the reported expression.
     */
    public static String getStringChecked(android.content.Context userProfileActivity, int i, String str) {
        String string = userProfileActivity.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }

    /**
     * Logs str formatted with objArr through the given tree, then independently returns str2
     * followed by the resource's message.
     */
    public static String logAndFormatMessage(Timber.Tree logger, String str, Object[] objArr, Resource resource, String str2) {
        logger.d(str, objArr);
        return Intrinsics.stringPlus(str2, resource.getMessage());
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6.
     */
    public static int lengthPlus(String str, int i) {
        return String.valueOf(str).length() + i;
    }

    /**
     * Builder construction throws on a null str, whereas concatStrings appends "null" for it.
     */
    public static StringBuilder newBuilderWith(String str, String str2) {
        return new StringBuilder(str).append(str2);
    }

    public static StringBuilder concatStrings(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Timber.tag sets a one-shot tag for the next Timber log call on this thread; nothing is
     * logged here.
     */
    public static StringBuilder logAndAppend(Timber.Tree logger, String str, String str2) {
        Timber.tag(str);
        return new StringBuilder().append(str2);
    }

    /**
     * Copies first, so later changes to hashMap do not show through the returned read-only map.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * i is the capacity only. The warning text is str followed by i2, logged under tag str2.
     */
    public static void logWarning(int i, String str, int i2, String str2) {
        Log.w(str2, new StringBuilder(i).append(str).append(i2).toString());
    }

    /**
     * Values and keys interleave: i goes under str, i2 under str2, i3 under str3 and i4 under
     * str4. If two keys are equal, the later put wins; for example, str equal to str3 keeps i3.
     */
    public static void putAllInts(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
        hashMap.put(str3, i3);
        hashMap.put(str4, i4);
    }

    public static void logDebug(String str, int i, String str2) {
        Log.d(str2, str + i);
    }


    /**
     * str is only null-checked, with str2 as the message. The string for resource i is looked up,
     * checked with str3, and passed with str4 to showErrorDialog.
     */
    public static void showLocalizedMessage(String str, String str2, ImageCropActivity imageCropActivity, int i, String str3, String str4) {
        Intrinsics.checkNotNullExpressionValue(str, str2);
        String string = imageCropActivity.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str3);
        imageCropActivity.showErrorDialog(str4, string);
    }

    /**
     * The warning logs the builder's whole contents, not just the two appended strings.
     */
    public static void appendTwoAndWarn(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        Log.w(str3, sb.toString());
    }

    /**
     * Int arithmetic wraps on overflow. For example, ("a", 1, 31) gives (97 + 1) * 31 = 3038.
     */
    public static int hashMix(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static void appendAll4(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static void appendAndLog(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        Log.w(str4, sb.toString());
    }

    /**
     * Appends the list's count, then str. For example, three elements and " items" add "3 items".
     */
    public static void appendSize(ArrayList arrayList, StringBuilder sb, String str) {
        sb.append(arrayList.size());
        sb.append(str);
    }

    public static void makeUnmodifiableCopy(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }



    /**
     * For example, (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float lerpScale(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static RealmQuery createRealmQuery(Realm localRealm, Realm localRealm2, Class cls) {
        // The query is built on the second argument; the first is not used.
        return localRealm2.where(cls);
    }

    /**
     * For example, (2, 3, 10, 0.5) gives (10 - 6) * 0.5 = 2.
     */
    public static float computeRatio(float f, float f2, float f3, float f4) {
        return (f3 - (f * f2)) * f4;
    }

    /**
     * The group is left open, and Realm needs a matching endGroup before the query runs.
     */
    public static RealmQuery createAndPrepareQuery(Realm localRealm, Realm localRealm2, Class cls) {
        RealmQuery realmQuery = localRealm2.where(cls);
        realmQuery.beginGroup();
        return realmQuery;
    }

    /**
     * Throws when the LiveData currently holds null, so call it only after a value is set.
     */
    public static Object requireValue(MutableLiveData holder, String str) {
        Object value = holder.getValue();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, str);
        return value;
    }

    /**
     * findFirst returns null when no object of cls is stored.
     */
    public static Object findFirstRealm(Realm localRealm, Realm localRealm2, Class cls) {
        return localRealm2.where(cls).findFirst();
    }

    /**
     * Gson returns null for empty input, which makes the check throw with str2 as the message.
     */
    public static Object parseJson(String str, Class cls, String str2) {
        Object parsed = new Gson().fromJson(str, cls);
        Intrinsics.checkNotNullExpressionValue(parsed, str2);
        return parsed;
    }

    public static String buildIntString(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    /**
     * For example, (32, "id=", 42L, ";") gives "id=42;".
     */
    public static String buildLongString(int i, String str, long j, String str2) {
        return new StringBuilder(i).append(str).append(j).append(str2).toString();
    }

    /**
     * nextName throws if the next token is not a property name.
     */
    public static String readNextName(JsonReader jsonReader) throws IOException {
        String nextName = jsonReader.nextName();
        nextName.hashCode();
        return nextName;
    }


    /**
     * The simple name is added twice. For example, String.class with "(" and ")" gives
     * "String(String)".
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * For example, (2, 3, 4, 1) gives 2 * 3 * 4 + 1 = 25.
     */
    public static float fusedMulAdd(float f, float f2, float f3, float f4) {
        return (f * f2 * f3) + f4;
    }

    public static String concatWithInt(String str, int i) {
        return str + i;
    }

    public static String concatIntString(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concatIntStringInt(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    /**
     * String concatenation renders a null obj as "null".
     */
    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    public static String concatTriple(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatType(String str, Type type) {
        return str + type;
    }

    /**
     * The product can overflow before the division, the division truncates toward zero, and i3 = 0
     * throws ArithmeticException. For example, (7, 3, 2, 1) gives 21 / 2 + 1 = 11.
     */
    public static int mulDivAdd(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * c is appended as a character, not as its numeric code.
     */
    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    // newBuilderWithInt under the name a caller uses.
    public static StringBuilder builder(String str, int i, String str2) {
        return newBuilderWithInt(str, i, str2);
    }
}
