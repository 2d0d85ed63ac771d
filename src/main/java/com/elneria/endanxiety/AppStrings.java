/*
 * Holds the app's user-visible text, web and store addresses, product identifiers and a few
 * numeric flags as public static fields, plus two small helpers. Other classes read these fields
 * directly. HoursPickerDialog builds its eight picker labels from the hour strings, and
 * InstructionsFragment takes its title from instructionsLabel. UnlockActivity uses appName, the
 * discount dialog text, standardUnlockText and lifetimeAccessFormat, whose %@ placeholder it
 * replaces with a price. None of the fields is final, so any code can reassign one at run time,
 * and every later reader then sees the new value.
 */
package com.elneria.endanxiety;

import android.content.Context;
import android.util.Log;

/**
 * Every member is static, so callers use AppStrings.name directly and never construct an instance.
 */
public class AppStrings {
	/**
	 * Lowercase category word, kept apart from the display labels further down.
	 */
	public static String anxietyCategory = "anxiety";
	/**
	 * Read by UnlockActivity.onCreate. When this is 0 and the discount layout is not in use, the
	 * unlock_text image is hidden and unlock_sleep_text is shown. At its initial value of 1 the
	 * layout's default images stay as they are.
	 */
	public static int standardUnlockText = 1;
	/**
	 * Has no initializer, so Java gives it the default value 0 until some code assigns it.
	 */
	public static int flagZero;

	/**
	 * Page address stored apart from the grouped browser addresses below. Like the rest, it is a
	 * plain mutable String that can be replaced at run time.
	 */
	public static String appPageUrl = "https://harborlane.example/app/end-anxiety-hypnosis/";
	/**
	 * Initialized to 1, while codeZero below relies on the default value 0.
	 */
	public static int codeOne = 1;
	/**
	 * No initializer, so it reads as 0 unless assigned.
	 */
	public static int codeZero;
	/**
	 * Identifier for the in-app product. It shares the package prefix with dealSku below and
	 * differs only in the last dotted segment, so the two are easy to swap by mistake.
	 */
	public static String iapSku = "com.elneria.endanxiety.iap";
	/**
	 * Same form as iapSku, ending in deal instead.
	 */
	public static String dealSku = "com.elneria.endanxiety.deal";

	// Brand Name
	public static String
	appName = "End Anxiety";

	// Audio state	
	public static String
	disabledStatus = "DISABLED",
	enabledStatus = "ENABLED",
	backgroundStatus = "BACKGROUND",
	voiceStatus = "VOICE",
	voiceLoopStatus = "VOICE IS SET TO LOOP",
	audioStateLabel = "Audio state",
	onStatus = "ON",
	offStatus = "OFF";

	// Browser URLS
	public static String
	termsUrl = "https://harborlane.example/terms/",
	privacyUrl = "https://harborlane.example/privacy",
	supportUrl = "https://support.harborlane.example",
	shopUrl = "https://shop.harborlane.example",
	shopAnxietyCategoryUrl = "https://shop.harborlane.example/product-category/anxiety-stress/",
	instructionsRedirectUrl = "https://harborlane.example/redirect-instructions",
	boosterRedirectUrl = "https://harborlane.example/redirect-booster",
	feedbackRedirectUrl = "https://harborlane.example/redirect-feedback",
	marketSearchUrl = "market://search?q=pub:\"Harbor+Lane+Studio\"",
	packageName = "com.elneria.endanxiety",
	endAnxietyMoreUrl = "https://harborlane.example/moregp2/endanxiety.html",
	reviewUrl = "https://harborlane.example/moregp2/review.html",
	shopOptinUrl = "https://harborlane.example/shop-optin/gp/index-anxiety.html",
	supportFaqsLabel = "Support & FAQs",
	okLabel = "OK",
	confirmLabel = "Confirm",
	cancelLabel = "Cancel";

	// Dialog: low System volume
	public static String
	increaseVolumeMessage = "Increase the volume using the button on the side of your device.",
	lowVolumeTitle = "Low System Volume Detected";

	// Dialog: Error
	public static String
	genericErrorMessage = "Some error occurred. Please try again later.",
	notPurchasedMessage = "Oops, you have not purchased this item in the past.",
	advancedFeaturesMessage = "The advanced features are now available!",
	shareEmailLabel = "Share via Email",
	shareFacebookLabel = "Share on Facebook",
	shareTwitterLabel = "Share on Twitter",
	shareHtmlText = "I'm more relaxed thanks to a great hypnosis app from Harbor Lane Studio! Check it out! <a href =https://hl-link.example/248v > https://hl-link.example/248v </a>",
	shareMessage = "I'm more relaxed thanks to a great hypnosis app from Harbor Lane Studio! Check it out! https://hl-link.example/248v",
	shareSubject = "Check out this great hypnosis app!",
	shareTwitterText = "I'm more relaxed thanks to a great app from @HarborLaneStudio! Check it out! https://hl-link.example/248v",
	shareEmailMenuLabel = "Share via Email",
	shareFacebookMenuLabel = "Share on Facebook",
	shareTwitterMenuLabel = "Share on Twitter";

	// Dialog: Rating
	public static String
	ratingQuestion = "How about rating it?",
	sureLabel = "Sure",
	maybeLaterLabel = "Maybe Later",
	enjoyingAppQuestion = "Enjoying this app?",
	yesLabel = "Yes",
	noLabel = "No";

	// Dialog: Rating (Enjoying)
	public static String
	sorryFeedbackMessage = "We’re sorry to hear that.<br /><br />We’ll try to do better in the future.",
	rateNowLabel = "Yes, Rate It Now!";

	// Dialog: Awaken loop disabled
	public static String awakenLoopDisabledMessage = "In order to enable Awaken at End, the Loop setting will be disabled.";

	// Dialog: Delay loop disabled
	public static String delayLoopDisabledMessage = "In order to enable the Delay Ending feature, the Loop setting will be disabled.";

	// Dialog: Loop disabled
	public static String loopSettingDisabledMessage = "In order to use the Loop setting, the Awaken at End and Delay Ending settings will be disabled.";

	// Messages
	public static String
	audioInstructionsChangeMessage = "Changing the Audio Instructions setting during playback requires starting over.",
	awakenAtEndChangeMessage = "Changing the Awaken at End setting during playback requires starting over.",
	delayEndingChangeMessage = "Changing the Delay Ending setting during playback requires starting over.",
	playCountChangeMessage = "Changing the Play Count setting during playback requires starting over.",
	repeatInductionChangeMessage = "Changing the Repeat Induction setting during playback requires starting over.",
	inductionChangeMessage = "Changing the Induction setting during playback requires starting over.",
	previewChangeMessage = "Previewing a background sound during playback requires starting over.",
	settingChangeMessage = "Changing this setting during playback requires starting over.",
	headphonesRequiredTitle = "Headphones Required",
	headphonesRequiredMessage = "To obtain the benefits of the Hypnotic Booster, you must listen with headphones.",
	hypnoticBoosterDescription = "A powerful feature that adjusts your brainwave frequency to make you more receptive to hypnosis — achieve your goals even faster!";

	// IAP label
	public static String
	lifetimeAccessFormat = "Lifetime Access for %@",
	lifetimeAccessLabel = "Lifetime Access";

	// Discount
	public static String
	discountAcceptLabel = "I do want the offer!",
	discountDeclineLabel = "I don't want to save",
	discountCancelQuestion = "Are you sure you don't want this one-time offer?";

	// Menu labels
	public static String
	shopLabel = "Shop",
	moreAppsLabel = "More Hypnosis Apps",
	sendFeedbackLabel = "Send Feedback",
	shareFriendsLabel = "Share with Your Friends",
	shareEmailPromptLabel = shareEmailMenuLabel,
	shareWhatsAppLabel = "Share on WhatsApp",
	shareWhatsAppMenuLabel = shareWhatsAppLabel,
	hearFromYouLabel = "We Want to Hear from You",
	justForYouLabel = "Just for You",
	likeFacebookLabel = "Like Us on Facebook",
	followTwitterLabel = "Follow Us on Twitter",
	privacyPolicyLabel = "Privacy Policy",
	termsLabel = "Terms & Conditions",
	settingsLabel = "Settings",
	instructionsLabel = "Instructions",
	interactLabel = "Interact",
	moreLabel = "More",
	restorePurchaseLabel = "Restore In-App Purchase",
	sharingPromptLabel = "Sharing Prompt";

	// Content labels
	public static String
	backgroundLabel = "Background",
	delayEndingLabel = "Delay Ending",
	hoursLabel = "Hours…",
	playCountLabel = "Play Count",
	repeatInductionLabel = "Repeat Induction",
	awakenAtEndLabel = "Awaken at End",
	awakenBeforeDelayLabel = "Awaken before Delay Ending",
	awakenAfterDelayLabel = "Awaken after Delay Ending",
	audioInstructionsLabel = "Audio Instructions",
	instructionsForUseLabel = "Instructions for Use",
	inductionLabel = "Induction";

	// Count values
	public static String
	countOneLabel = "1",
	countTwoLabel = "2",
	countThreeLabel = "3";

	// Content labels (Background)
	public static String
	loopLabel = "Loop",
	rewindToBeginningLabel = "Rewind to Beginning",
	hypnoticBoosterStatus = "HYPNOTIC BOOSTER",
	hypnoticBoosterLabel = "Hypnotic Booster",
	noneLabel = "None",
	rainTitle = "Rain",
	beachTitle = "Beach",
	brookTitle = "Brook",
	floatingTitle = "Floating",
	adriftTitle = "Adrift",
	learnMoreLabel = "Learn&nbsp;more...";

	// Content labels (Interact)
	public static String
	sharingPromptDescription = "Receive prompts to share your success with your friends.",
	tensionReleaseTitle = "Tension Release",
	lettingGoTitle = "Letting Go",
	pureEmbraceTitle = "Pure Embrace",
	relaxingColorLabel = "Relaxing Color";

	// Language
	public static String
	languageCode = "EN";

	// Time labels
	public static String
	fiveMinutesLabel = "5 minutes",
	tenMinutesLabel = "10 minutes",
	twentyMinutesLabel = "20 minutes",
	thirtyMinutesLabel = "30 minutes",
	oneHourLabel = "1 hour",
	twoHoursLabel = "2 hours",
	threeHoursLabel = "3 hours",
	fourHoursLabel = "4 hours",
	fiveHoursLabel = "5 hours",
	sixHoursLabel = "6 hours",
	sevenHoursLabel = "7 hours",
	eightHoursLabel = "8 hours";

	// Descriptions
	public static String
	backgroundContinueDescription = "Continue playing background sounds for the specified amount of time after the voice audio ends.",
	awakenDescription = "When enabled, a brief audio will play instructing you to awaken out of the hypnotic trance. Disable when you wish to transition directly into sleep, such as at bedtime.",
	awakenAfterDelayDescription = "The Awaken at End audio will play after any Delay Ending background audio.",
	awakenBeforeDelayDescription = "The Awaken at End audio will play before any Delay Ending background audio.",
	delayEnabledMessage = "WHEN DELAY ENDING IS ENABLED…",
	inductionDescription = "The induction is the relaxing portion at the beginning designed to help you enter a hypnotic trance.";

	/**
	 * Writes a warning-level log entry tagged with appName, so entries appear under the tag End
	 * Anxiety, and renaming the app also renames the tag. Older Android releases reject tags
	 * longer than 23 characters, which the current name stays under.
	 */
	public static void logWarning(String message) {
		Log.w(appName, message);
	}

	// Converts density-independent pixels to pixels
	public static float dpToPx(Context context, float dp) {
		// Multiplies by the display density factor, which is 1.0 at the 160 dpi baseline. For
		// example, 16 dp at density 2.0 gives 32.0 px, and at 1.5 it gives 24.0 px. The result is
		// an unrounded float, so callers that need whole pixels must round or cast it themselves.
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
