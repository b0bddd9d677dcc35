/*
 * Groups small static helpers: converting between strings and the linkable-account and report
 * enums, capitalizing a string, and saving any object as JSON in the app's shared preferences.
 */
package com.lorvoza.source.utils;

import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.models.enums.LinkableAccountsEnum;
import com.lorvoza.source.models.enums.ReportListItemsEnum;
import com.lorvoza.source.utils.conversion.IJsonConverter;
import com.lorvoza.source.utils.conversion.JsonConverterFactory;

import java.util.Locale;

public class Utils {

	public static String getLinkableAccountsItemType(LinkableAccountsEnum linkableAccountsEnum) {
        return linkableAccountsEnum.getType();
    }

    public static LinkableAccountsEnum getLinkableAccountsItemType(String linkableAccounts){
        // Uppercases in English so that the enum name lookup does not depend on the device locale;
        // a Turkish locale, for example, would turn "i" into a dotted capital İ. valueOf throws
        // IllegalArgumentException for an unknown name.
        return LinkableAccountsEnum.valueOf(linkableAccounts.toUpperCase(localeEng));
    }

	public static ReportListItemsEnum gerReportItemType(String reportListItem) {
		return ReportListItemsEnum.valueOf(reportListItem.toUpperCase(localeEng));
	}

	public static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
	public static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";

	private static final Locale localeEng = Locale.ENGLISH;


	public static String capitalizeFirstLetter(String original) {
		if (original == null || original.length() == 0) {
			return original;
		}
		// Uses the default locale, unlike the enum helpers above. For example, "hello" becomes
		// "Hello", and null or empty input is returned as is.
		return original.substring(0, 1).toUpperCase() + original.substring(1);
	}

    public static void saveStringPreference(String key, Object data){
        // Serializes data with the shared JSON converter and stores the text under key through the
        // application-wide SharedPreferencesManager.
        SharedPreferencesManager preferencesManager = ApplicationSocial.instance.getPreferencesManager();
        IJsonConverter converterFactory = JsonConverterFactory.getInstance();
        final String dataToSave = converterFactory.toJson(data);
        preferencesManager.saveStringValue(key, dataToSave);
    }
}
