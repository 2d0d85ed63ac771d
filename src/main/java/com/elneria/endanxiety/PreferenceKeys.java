/*
 * Collects the string keys used to store settings in SharedPreferences, along with bundled audio
 * file names, a date pattern and a set of numeric constants, all as public static fields. Keys are
 * matched exactly and case-sensitively. Renaming any key string leaves values saved under the old
 * name unread; nothing moves them to the new name. InstructionsFragment reads the purchase flag,
 * session count and star threshold through these keys, and HoursPickerDialog reads the saved delay
 * picker value.
 */
package com.elneria.endanxiety;

/**
 * Every member is static and none is final, so any value here can be reassigned at run time.
 */
public class PreferenceKeys {	
	// Preference keys and values
	public static String purchasedProKey = "Purchased_Pro";
	public static int intA = 84;
	public static String backgroundMusicKey = "Background_Music";
	public static String backgroundVolumeKey = "Background_volume";
	/**
	 * Holds the hour picker's selection as an int from 1 to 8. The default 0, returned when the
	 * key is missing, means nothing has been chosen yet.
	 */
	public static String backgroundDelayPickerKey = "Background_Delay_Picker";
	public static String backgroundDelayNameKey = "Background_Delay_Name";
	public static String repeatInductionKey = "Repeat_Induction";
	public static String awakenOnKey = "Awaken_On";
	public static String awakenAfterEndingKey = "awaken_after_ending";
	public static String audioInstructionsKey = "Instructions_On";
	public static String applyInstructionsKey = "Apply_Instructions";
	public static String hypnoticEnabledKey = "Hypnotic_Enabled";
	/**
	 * Unlike most keys here, this one contains a space, so it must be copied exactly.
	 */
	public static String sessionCountKey = "Session Count";
	public static int intB = 85;
	public static String shopUrlOverrideKey = "shopurloverride";
	public static String showShopNewBadgeKey = "showshopnewbadge";
	public static String shareStripEnabledKey = "sharestripenabled";
	public static String showSharingStripEveryKey = "showsharingstripevery";
	/**
	 * Session-count threshold for the star button on the instructions screen; a value of 0 or less
	 * turns the star off.
	 */
	public static String showSharingStarAfterKey = "showsharingstarafter";
	public static int intC = 185;
	public static String ratingPopupEnableKey = "rating_popup_enable";
	public static String noThanksKey = "nothanks";
	public static String enjoyAppNoKey = "enjoyapp_no";
	public static String optInKey = "optin";
	public static String inAppReviewEnableKey = "inapp_review_enable";
	public static String ratingPopupShowOnKey = "rating_popup_show_on";
	public static String askInAppReviewAfterKey = "ask_inapp_review_after";
	public static String moreShowReviewUrlKey = "more_show_review_url_in";
	public static String discountPopupEnableKey = "discountpopup_enable";
	public static String unlockShowOnStartupKey = "unlock_showonstartup";
	public static String toShowUnlockPopupKey = "toshowunlockpopup";
	public static String discountShowOnKey = "discount_show_on";
	public static String enableTwitterKey = "enable_twitter";
	public static String enableFbKey = "enable_fb";
	public static String enableWhatsAppKey = "enable_whatsapp";
	public static int intT = 50;
	public static int intN = 122;
	/**
	 * Read as a SimpleDateFormat pattern, this is a two-digit day, a two-digit month and a
	 * four-digit year separated by hyphens. Capital MM is the month; lowercase mm would mean
	 * minutes.
	 */
	public static String dateFormat = "dd-MM-yyyy";
	public static int intD = 851;
	public static int intE = 86;
	public static int intK = 92;
	public static int intF = 87;
	public static int intG = 88;
	public static int intH = 89;
	public static int intI = 90;
	public static int intJ = 91;
	public static int intL = 444;
	public static float floatO = 0.3f;
	public static String moreVersionKey = "moreversion";
	public static String showMoreSaleBadgeKey = "showmoresalebadge";
	public static String showMoreNewBadgeKey = "showmorenewbadge";
	public static String lastShopVersionKey = "lastshopversion";
	public static String lastMoreVersionKey = "lastmoreversion";
	public static float floatP = 3;
	public static float floatQ = 2;
	public static float floatR = 12;
	public static float floatS = 2;
	public static float floatU = 1;
	public static float floatV = 0.4f;
	public static float floatW = 2;
	public static String inductionMusicKey = "Induction_Music";
	public static String voiceVolumeKey = "Voice_volume";
	public static String hypnoticVolumeKey = "Hypnotic_volume";
	public static String inductionValueKey = "induction_val";
	public static String toShowShareStripKey = "toshowsharestrip";
	public static String toShowShareSwitchKey = "toshowshareswitch";
	public static String showShopKey = "show_shop";
	public static String showColoredIconsKey = "showcoloredicons";
	public static String showInstructionLinkKey = "showinstructionlink";
	/**
	 * From here on, several fields are bundled audio file names rather than preference keys, mixed
	 * in among the keys.
	 */
	public static String brookAudio = "brook.m4a";
	public static String beachAudio = "beach.m4a";
	public static String adriftAudio = "adrift.m4a";
	public static String floatingAudio = "floating.m4a";
	public static String instructionsAudio = "instructions.m4a";
	public static String rainAudio = "rain.m4a";
	public static String inductionAAudio = "induction_a.m4a";
	public static String inductionBAudio = "induction_b.m4a";
	public static String awakenAudio = "awaken.m4a";
	public static String hypnoticBoosterAudio = "hypnotic_booster.m4a";
	public static String hypnoticSessionAudio = "hypnotic_session.m4a";
	public static String voiceLoopKey = "Voice_Loop";
	public static String backgroundDelayKey = "Background_Delay";
	public static String lettingGoAudio = "letting_go.m4a";
	public static String pureEmbraceAudio = "pure_embrace.m4a";
}
