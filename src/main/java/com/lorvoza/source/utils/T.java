/*
 * Gathers app-wide constants: preference and intent-extra keys, storage paths, time spans in
 * milliseconds, shared date formatters, and three nested holders for permission names, argument
 * keys and settings keys. Nothing here has behavior beyond static initialization, which runs when
 * the class first loads, so the storage paths reflect the external storage directory at that
 * moment.
 */
package com.lorvoza.source.utils;

import android.Manifest;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class that helps to manager Static constants of the Application
 */
public class T {
						
	/**
	 * These are the key names under which social login tokens and account data are stored, so
	 * renaming one orphans data already saved under the old name.
	 */
	public static final String PREREFENCES = "preferences_social";
	public static final String PREREFENCES_TOKEN = "token_social";
	public static final String PREREFENCES_AVATAR_URI = "avatarURI_social";
	public static final String PREREFENCES_TWITTER_TOKEN = "token_twitter";
	public static final String PREREFENCES_TWITTER_SECRET = "secret_twitter";
	public static final String PREREFENCES_FACEBOOK_TOKEN = "token_facebook";
	public static final String PREREFENCES_INSTAGRAM_TOKEN = "token_instagram";
	public static final String PREREFENCES_INSTAGRAM_USERNAME = "username_instagram";
	public static final String PREREFENCES_INSTAGRAM_PASSWORD = "password_instagram";

	public static final String USER_LOGGED_OUT = "social_logged_out";

	public static final String APPLICATION_JSON = "application/json";

	/**
	 * Built from the external storage root when the class loads, giving a file named
	 * social_cam.jpg directly under that directory.
	 */
	public static final String CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory() + File.separator + "social_cam.jpg";

	public static final String SOCIAL_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/spcial_cache";

	public static final String SOCIAL_NATIVE_AD_SHOWN_DATE = "SOCIAL_NATIVE_AD_SHOWN_DATE";
	public static final String SOCIAL_NATIVE_AD_DATA = "SOCIAL_NATIVE_AD_DATA";
	public static final String SOCIAL_FREE_USER_LIKE_TRESHOLD_DATE = "SOCIAL_FREE_USER_LIKE_TRESHOLD_DATE";
	public static final String SOCIAL_FREE_USER_DAILY_LIKE_TRESHOLD = "SOCIAL_FREE_USER_LIKE_TRESHOLD";


	/**
	 * All factors are int, which works here because the product, 86,400,000, fits in an int.
	 */
	public static final long A_DAY_IN_MS = 24 * 60 * 60 * 1000;

	/**
	 * The 365L forces long arithmetic, since the product 31,536,000,000 would overflow an int.
	 */
	public static final long A_YEAR_DAYS_IN_MS = 365L * 24 * 60 * 60 * 1000;

	/**
	 * Locale.ROOT keeps digits and separators independent of the device locale that LocaleUtils
	 * may change. The three patterns give year-month-day, day/month/year, and hour:minute
	 * day/month/year.
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
	public static final SimpleDateFormat sdf_dd = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
	public static final SimpleDateFormat sdf_hh = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.ROOT);

	public static final String SCREEN_NAME_EXTRA = "SCREEN_NAME_EXTRA";
	public static final String SOCIAL_ACTIVITY_BUNDLE_EXTRA = "SOCIAL_ACTIVITY_BUNDLE_EXTRA";
	public static final String SOCIAL_WIDGET_BUNDLE_EXTRA = "SOCIAL_WIDGET_BUNDLE_EXTRA";

	public static final String PROFILE_BUNDLE_EXTRA = "PROFILEINFO_BUNDLE_EXTRA";
	public static final String PROFILE_ISME = "PROFILEINFO_BUNDLE_EXTRA_ISME";
	public static final String USER_PROFILE_ID = "USER_PROFILE_ID";

	public static final String SOCIAL_LOGGED_IN_USER_DATA_ID = "SOCIAL_LOGGED_IN_USER_DATA_ID";
	public static final String SOCIAL_LOGGED_IN_USER_DATA = "SOCIAL_LOGGED_IN_USER_DATA";
	public static final String SOCIAL_LOGGED_IN_USER_TOKEN = "SOCIAL_LOGGED_IN_USER_TOKEN";

	/**
	 * Store listing prefix; a package name is appended to it to form the listing address.
	 */
	public static final String MARKET_URL = "https://play.google.com/store/apps/details?id=";

	/**
	 * Aliases of the platform permission names, so callers can refer to them through
	 * T.permissions.
	 */
	public class permissions{

		public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
		public static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
		public static final String CAMERA = Manifest.permission.CAMERA;
		public static final String SEND_SMS = Manifest.permission.SEND_SMS;
		public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
		public static final String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
		public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
		public static final String ACCESS_COARSE_LOCATION= Manifest.permission.ACCESS_COARSE_LOCATION;
	}

	public class args{
		public static final String listType = "listType";
		/**
		 * Read as a boolean from default shared preferences by the registration receiver in
		 * AppStartServiceCallManager.
		 */
		public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";
		public static final String NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN";
		/**
		 * This field and REGISTRATION_COMPLETE hold the same string, which is the action
		 * AppStartServiceCallManager registers its receiver for.
		 */
		public static final String NOTIFICATION_BUNDLE = "REGISTRATION_COMPLETE";
		public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
	}

	public class settingsKeys{
		public static final String SETTINGS_KEY_TERMS_OF_USAGE = "terms_of_use";
		public static final String SETTINGS_KEY_INFO = "info";
		public static final String SETTINGS_KEY_SUPPORT = "support";
	}
}
