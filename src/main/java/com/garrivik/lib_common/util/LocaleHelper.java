/*
 * Stores the user's language, country and follow-system flag through SpUtil, and resolves which
 * language code to use. getCurrentLanguage and resolveTranslateLanguageCode check a stored code
 * against the supported list from getLanguageOrder. That list comes from a JSON array stored under
 * kI18nLanguageOrder, or from a built-in list when the stored value is unusable. When the code is
 * not supported, they fall back to the first system locale's language. setLocale stores an
 * explicit choice, turns off following the system and changes the default Locale.
 */
package com.garrivik.lib_common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocaleHelper {

    public static final String FOLLOW_SYSTEM_LANGUAGE = "FollowSystemLanguage";
    public static final String SELECTED_LANGUAGE = "SelectedLanguage";
    public static final String SELECTED_COUNTRY = "SelectedCountry";

    /**
     * Key whose value, a JSON array of language codes, replaces DEFAULT_LANGUAGE_ORDER.
     */
    public static final String I18N_LANGUAGE_ORDER = "kI18nLanguageOrder";
    private static final String[] DEFAULT_LANGUAGE_ORDER = {"en", "de", "tr", "es", "ja", "ru", "ko", "fr", "zh"};
    private static final Gson GSON = new Gson();

    public static void persistFollowSystemLanguage(boolean followsystem) {
        SpUtil.INSTANCE.put(FOLLOW_SYSTEM_LANGUAGE, followsystem);
    }

    public static void persist(String language) {
        SpUtil.INSTANCE.put(SELECTED_LANGUAGE, language);
    }

    public static void persistCountry(String country) {
        SpUtil.INSTANCE.put(SELECTED_COUNTRY, country);
    }
    public static String getPersistedData(String defaultLanguage) {
        return SpUtil.INSTANCE.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    public static String getPersistedCountry(String defaultCountry) {
        return SpUtil.INSTANCE.getString(SELECTED_COUNTRY, defaultCountry);
    }

    public static boolean getFollowSystemLanguage() {
        // With nothing stored, the app follows the system language.
        return SpUtil.INSTANCE.getBoolean(FOLLOW_SYSTEM_LANGUAGE, true);
    }

    /**
     * A missing, empty or unparsable value, or one with only blank entries, yields the default
     * list. Otherwise entries are trimmed and null or blank ones dropped, so ["  de ", "", null]
     * gives [de].
     */
    public static List<String> getLanguageOrder() {
        String json = SpUtil.INSTANCE.getString(I18N_LANGUAGE_ORDER, null);
        if (json == null || json.isEmpty()) {
            // Arrays.asList gives a fixed-size view of the shared default array, so callers cannot
            // add or remove elements, and setting one would change the default array itself.
            return Arrays.asList(DEFAULT_LANGUAGE_ORDER);
        }
        try {
            String[] parsed = GSON.fromJson(json, String[].class);
            if (parsed == null || parsed.length == 0) {
                return Arrays.asList(DEFAULT_LANGUAGE_ORDER);
            }
            List<String> out = new ArrayList<>(parsed.length);
            for (String c : parsed) {
                if (c != null && !c.trim().isEmpty()) {
                    out.add(c.trim());
                }
            }
            if (out.isEmpty()) {
                return Arrays.asList(DEFAULT_LANGUAGE_ORDER);
            }
            return out;
        } catch (Exception e) {
            return Arrays.asList(DEFAULT_LANGUAGE_ORDER);
        }
    }

    public static String getCurrentLanguage() {
        if (getFollowSystemLanguage()) {
            return getSystemLanguageCode();
        }
        // A stored code outside the supported list, such as "pt", falls back to the system
        // language rather than to the "en" default.
        String persist = getPersistedData("en");
        if (!isLanguageAvailable(persist)) {
            return getSystemLanguageCode();
        }
        return persist;
    }

    public static boolean isLanguageAvailable(String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return false;
        }
        // Matching ignores case and surrounding spaces in the input, so "DE " matches "de", but a
        // region tag like "de-DE" does not.
        String needle = languageCode.trim().toLowerCase(Locale.ROOT);
        for (String c : getLanguageOrder()) {
            if (needle.equals(c.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reduces a stored tag like "zh-CN" or "pt_BR" to its lower-case language part and returns it
     * if supported. Otherwise it returns the system language, or "en" when that is empty.
     */
    public static String resolveTranslateLanguageCode(String persisted) {
        if (persisted == null || persisted.trim().isEmpty()) {
            String sys = getSystemLanguageCode().toLowerCase(Locale.ROOT);
            return sys.isEmpty() ? "en" : sys;
        }
        String lang = getString(persisted.trim().toLowerCase(Locale.ROOT));
        if (!lang.isEmpty() && isLanguageAvailable(lang)) {
            return lang;
        }
        String sys = getSystemLanguageCode().toLowerCase(Locale.ROOT);
        return sys.isEmpty() ? "en" : sys;
    }

    /**
     * Cuts the tag at whichever of the first hyphen or first underscore comes earlier, so
     * "en_US-x" gives "en". A tag with neither is returned whole, trimmed.
     */
    private static String getString(String tag) {
        int h = tag.indexOf('-');
        int u = tag.indexOf('_');
        int cut;
        if (h >= 0 && u >= 0) {
            cut = Math.min(h, u);
        } else if (h >= 0) {
            cut = h;
        } else if (u >= 0) {
            cut = u;
        } else {
            cut = -1;
        }
        String lang = cut >= 0 ? tag.substring(0, cut) : tag;
        return lang.trim();
    }

    public static String getSystemLanguageCode() {
        // Reads the first locale of the system-wide configuration, not the app's own, so an
        // app-level locale change does not affect the result.
        return Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static void setLocale(Context context, Locale locale) {
        // Takes only the language from the argument and keeps the current default country, so
        // choosing "fr" while the default is en_US gives fr_US.
        Locale newLocale = new Locale(locale.getLanguage(), Locale.getDefault().getCountry());
        Locale.setDefault(newLocale);
        persist(locale.getLanguage());
        // Reads the default after setDefault, so the stored country is the one kept on newLocale.
        persistCountry(Locale.getDefault().getCountry());
        // Choosing a language explicitly stops following the system language.
        persistFollowSystemLanguage(false);

        // Edits the Configuration object returned by the context's resources in place, setting its
        // locale field to the new locale.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = newLocale;
        context.createConfigurationContext(configuration);
    }
}
