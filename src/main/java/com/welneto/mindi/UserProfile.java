/*
 * Shows the player's profile screen: name editing, statistics read from GamePreferences, an avatar
 * shop split into male and female lists, and a My Avatars list of bought avatars and cropped
 * photos. onCreate parses the avatar catalog from an asset JSON array and loads the owned avatar
 * ids from preferences, then builds the views and resizes them, in that order. The two radio
 * groups decide which list is rebuilt into avatarListContainer. Buying deducts chips, saves the id
 * and switches to My Avatars, while selecting an avatar encodes its bitmap into preferences and
 * reloads profileImage. A gallery photo goes through the picker, the crop library and
 * handleCropResult, which appends the cropped file path to a saved list.
 */
package com.welneto.mindi;

import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StringIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

import app.game.GameUtils;
import app.game.DisplayUtils;
import app.game.SoundManager;

import app.image.ImageUtils;

import app.ui.MessageHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends MyBaseClassActivityAppCompat implements View.OnClickListener {

	/**
	 * Scrolled 200 pixels at a time by the two arrow buttons in onClick, and made visible only by
	 * the shop branch of the tab listener.
	 */
	HorizontalScrollView avatarScroll;
	LinearLayout subTabsContainer, avatarListContainer;

	RadioGroup userDetailGroup, avatarTypeGroup;
	RadioButton avatarTabRadio, dashboardTabRadio, maleRadio, femaleRadio, myAvatarsRadio;
	Button backButton, scrollLeftButton, scrollRightButton;
	TextView nameLabel, wonCount, rankTextLabel, balanceValue;
	TextView coinsLabel, levelLabel, maxScoreLabel, wonLabel, streakLabel;
	TextView rankLabel, progressLabel, scoreValue, progressPercent, tagLabel, coinsValue,hintText;

	RoundedImageView profileImage;
	/**
	 * Paths of cropped photos, reloaded from the "cameraGalleryAvatar" preference list each time
	 * showMyAvatars runs; the Select buttons of photo tiles index into this list when they are
	 * tapped.
	 */
	ArrayList cameraImagePaths;
	EditText nameEdit;
	/**
	 * Crop source for request code 2 in onActivityResult, so it must hold the capture target
	 * before that result arrives.
	 */
	Uri cameraUri;

	TextView emptyMessage;

	private final String avatarPrefKey = "userAvatar";  //That to save images id in this key
	/**
	 * Catalog ids the player has bought, loaded in onCreate and reloaded by showMyAvatars; the
	 * male and female lists hide any id found here. The buy handlers save to preferences without
	 * touching this field, so it catches up when showMyAvatars runs, which their switch to the My
	 * Avatars radio triggers.
	 */
	ArrayList ownedAvatars;
	/**
	 * Catalog parsed from json/gameavatars.json; each object is read for "id", "gender",
	 * "filename" and "price", and an entry is looked up by id at index id - 1, so the entry with
	 * id 1 must sit at index 0.
	 */
	JSONArray avatarsJson;
	Handler handler = new Handler();

	/**
	 * Set from the "openFromDashboard" intent extra; when true, the back button raises
	 * Dashboard.returnedFromProfile before finishing.
	 */
	private boolean openedFromDashboard = false;

	/**
	 * Time of the last accepted click on the elapsedRealtime clock, used by onClick to drop clicks
	 * that come less than 750 ms apart.
	 */
	private long lastClickTime = 0;

	/**
	 * Registered as a field initializer so it exists before the activity is started, which the
	 * AndroidX result API requires; registering after that point throws IllegalStateException.
	 */
	ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
			new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
				@Override
				public void onActivityResult(Uri uri) {
					// Hides the progress view that the add-photo tile shows before launching the
					// picker, on both the cancel path and the pick path.
					findViewById(ViewIds2.pickerProgress).setVisibility(View.GONE);
					// The photo picker delivers a null uri when the user backs out without
					// choosing, and then nothing is cropped.
					if (uri == null) {
						return;
					}
					startCrop(uri);
				}
			});

	/**
	 * Sets pixel sizes of the header, panel, buttons and stats rows from DisplayUtils.scaleWidth
	 * so the layout follows the screen width. Each non-square view takes one scaled base size and
	 * derives its other dimension and its margins by a fixed ratio in integer arithmetic. Each
	 * cast to FrameLayout, LinearLayout or RadioGroup LayoutParams needs that view's parent in the
	 * layout to be of the matching type, or it throws ClassCastException. It must run after
	 * initViews, because it reads fields that initViews assigns.
	 */
	private void adjustLayoutSizes() {

		int profileImageSize = DisplayUtils.scaleWidth(60);
		FrameLayout.LayoutParams profileImageLayoutParameter = (FrameLayout.LayoutParams) findViewById(ViewIds2.headerIcon).getLayoutParams();
		profileImageLayoutParameter.width = profileImageSize;
		profileImageLayoutParameter.height = profileImageSize;

		// The panel keeps a 555:305 ratio; if scaleWidth(305) returned 610, the width would be 610
		// * 555 / 305 = 1110.
		int sliderSize = DisplayUtils.scaleWidth(305);
		FrameLayout.LayoutParams sliderLayoutParameter = (FrameLayout.LayoutParams) findViewById(ViewIds2.profilePanel).getLayoutParams();
		sliderLayoutParameter.width = sliderSize * 555 / 305;
		sliderLayoutParameter.height = sliderSize;

		int backBtnSize = DisplayUtils.scaleWidth(40);
		FrameLayout.LayoutParams backBtnLayoutParameter = (FrameLayout.LayoutParams) backButton.getLayoutParams();
		backBtnLayoutParameter.width = backBtnSize;
		backBtnLayoutParameter.height = backBtnSize;
		// Margins scale with the button: for a scaled size of 50, topMargin is 600 / 40 = 15 and
		// rightMargin is 750 / 40 = 18, the 0.75 being dropped by integer division.
		backBtnLayoutParameter.topMargin = backBtnSize * 12 / 40;
		backBtnLayoutParameter.rightMargin = backBtnSize * 15 / 40;

		LinearLayout.LayoutParams profileNameLayoutParameter = (LinearLayout.LayoutParams) nameLabel.getLayoutParams();
		profileNameLayoutParameter.topMargin = DisplayUtils.scaleWidth(18);

		LinearLayout.LayoutParams profileFrameSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.profileRow).getLayoutParams();
		profileFrameSize.topMargin = DisplayUtils.scaleWidth(25);

		LinearLayout.LayoutParams profileStatsBackgroundSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.profileImageFrame).getLayoutParams();
		int profileStatsCircleBackgroundSize = DisplayUtils.scaleWidth(80);
		profileStatsBackgroundSize.width = profileStatsCircleBackgroundSize;
		profileStatsBackgroundSize.height = profileStatsCircleBackgroundSize;

		FrameLayout.LayoutParams roundedImageViewSize = (FrameLayout.LayoutParams) profileImage.getLayoutParams();
		int profileImageCircleSize = DisplayUtils.scaleWidth(77);
		roundedImageViewSize.width = profileImageCircleSize;
		roundedImageViewSize.height = profileImageCircleSize;

		int userDetailGroup_size = DisplayUtils.scaleWidth(60);
		LinearLayout.LayoutParams userDetailGroupSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.userDetailBox).getLayoutParams();
		userDetailGroupSize.height = userDetailGroup_size;
		// A 3:1 box whose left margin is a third of its height, so a scaled height of 60 gives
		// width 180 and margin 20.
		userDetailGroupSize.width = (userDetailGroup_size * 180) / 60;
		userDetailGroupSize.leftMargin = (20 * userDetailGroup_size) / 60;

		LinearLayout.LayoutParams avatarContainerSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.profileTabGroup).getLayoutParams();
		avatarContainerSize.leftMargin = DisplayUtils.scaleWidth(20);
		int radioSize = DisplayUtils.scaleWidth(35);

		RadioGroup.LayoutParams avatarSize = (RadioGroup.LayoutParams) avatarTabRadio.getLayoutParams();
		// Both tab radios share one 90:35 size; the dashboard radio copies the width and height
		// computed here.
		avatarSize.width = radioSize * 90 / 35;
		avatarSize.height = radioSize;

		RadioGroup.LayoutParams dashboardSize = (RadioGroup.LayoutParams) dashboardTabRadio.getLayoutParams();
		dashboardSize.width = avatarSize.width;
		dashboardSize.height = avatarSize.height;

		LinearLayout.LayoutParams userDetail_layoutParams = (LinearLayout.LayoutParams) findViewById(ViewIds2.userDetailLayout).getLayoutParams();
		int userDetail_layoutMargin = DisplayUtils.scaleWidth(5);
		userDetail_layoutParams.leftMargin = userDetail_layoutMargin;
		userDetail_layoutParams.rightMargin = userDetail_layoutMargin;

		userDetail_layoutParams.topMargin = DisplayUtils.scaleWidth(6);

		FrameLayout.LayoutParams avatarTypeGroup_layoutParams = (FrameLayout.LayoutParams) avatarTypeGroup.getLayoutParams();
		avatarTypeGroup_layoutParams.height = DisplayUtils.scaleWidth(30);

		FrameLayout.LayoutParams hintTextLayoutParameter = (FrameLayout.LayoutParams) hintText.getLayoutParams();
		hintTextLayoutParameter.height=DisplayUtils.scaleWidth(30);

		LinearLayout.LayoutParams levelSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.statsFirstRow).getLayoutParams();
		levelSize.topMargin = DisplayUtils.scaleWidth(5);

		LinearLayout.LayoutParams levelValueSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.levelLabel).getLayoutParams();
		levelValueSize.width = DisplayUtils.scaleWidth(210);

		LinearLayout.LayoutParams maxScoreSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.maxScoreLabel).getLayoutParams();
		maxScoreSize.width = DisplayUtils.scaleWidth(190);

		LinearLayout.LayoutParams nextSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.statsSecondRow).getLayoutParams();
		nextSize.topMargin = DisplayUtils.scaleWidth(10);

		LinearLayout.LayoutParams coinsLabelSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.wonLabel).getLayoutParams();
		coinsLabelSize.width = DisplayUtils.scaleWidth(210);

		LinearLayout.LayoutParams coinsValueSize = (LinearLayout.LayoutParams) findViewById(ViewIds2.streakLabel).getLayoutParams();
		coinsValueSize.width = DisplayUtils.scaleWidth(190);

		LinearLayout.LayoutParams nextSizes = (LinearLayout.LayoutParams) findViewById(ViewIds2.statsThirdRow).getLayoutParams();
		nextSizes.topMargin = DisplayUtils.scaleWidth(10);

		FrameLayout.LayoutParams avatarSize1 = (FrameLayout.LayoutParams) avatarScroll.getLayoutParams();
		avatarSize1.width = DisplayUtils.scaleWidth(535);

		int scrollerButtonSize = DisplayUtils.scaleWidth(37);

		FrameLayout.LayoutParams rightButtonSize = (FrameLayout.LayoutParams) scrollRightButton.getLayoutParams();
		// The arrows are 22:37, so a scaled height of 74 gives width 44, and the left arrow copies
		// this width.
		rightButtonSize.width = scrollerButtonSize * 22 / 37;
		rightButtonSize.height = scrollerButtonSize;

		FrameLayout.LayoutParams lefthButtonSize = (FrameLayout.LayoutParams) scrollLeftButton.getLayoutParams();

		lefthButtonSize.width = rightButtonSize.width;
		lefthButtonSize.height = scrollerButtonSize;

		int editProfileImageSize = DisplayUtils.scaleWidth(40);
		FrameLayout.LayoutParams editImageLayoutParameter = (FrameLayout.LayoutParams) findViewById(ViewIds2.editNameCheck).getLayoutParams();
		editImageLayoutParameter.width = editProfileImageSize;
		editImageLayoutParameter.height = editProfileImageSize;
		editImageLayoutParameter.topMargin = editProfileImageSize * 12 / 40;
		// The edit toggle is sized like the back button but sits 65/40 of its own size from the
		// right edge, which leaves room for the back button beside it.
		editImageLayoutParameter.rightMargin = editProfileImageSize * 65 / 40;

		FrameLayout.LayoutParams editTextLayoutParameter = (FrameLayout.LayoutParams) nameEdit.getLayoutParams();
		editTextLayoutParameter.height = editProfileImageSize;
		editTextLayoutParameter.topMargin = editProfileImageSize * 15 / 40;
	}

	//region Lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// When checkPidChanged returns true, onCreate returns before setContentView and none of
		// the view fields are set; onResume runs the same check before touching them.
		if (checkPidChanged())
			return;
		setContentView(LayoutIds.userProfile);

		try {

			String myJson = this.readAssetText("gameavatars.json");

			avatarsJson = new JSONArray(myJson);

			Log.d("Avatars", avatarsJson.toString());

		} catch (JSONException e) {
			// A JSONException is only logged, and avatarsJson then keeps its default value.
			e.printStackTrace();
		}

		// The extra defaults to false, so a launch without it never raises the Dashboard flag on
		// exit.
		openedFromDashboard = getIntent().getBooleanExtra("openFromDashboard", false);

		// Loaded before initViews so the shop lists built later can filter by the owned ids.
		ownedAvatars = GamePreferences.loadIntList(avatarPrefKey, getApplicationContext()); //Get Array for Avatar

		// initViews assigns the view fields that adjustLayoutSizes then resizes, so these two
		// calls can't be swapped.
		initViews();

		adjustLayoutSizes();

	}

	/**
	 * System back only finishes through super; unlike the back button handled in onClick, it
	 * neither sets Dashboard.returnedFromProfile nor plays a sound.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onResume() {

		super.onResume();

		if (!checkPidChanged()) {

			hideSystemUi();
			// Reloads the header image on every resume, so a crop that handleCropResult stored
			// while another activity was in front shows on return.
			ImageUtils.loadUserAvatar(this, profileImage);

			// onActivityResult runs before onResume, so when My Avatars is the visible list, a
			// photo that handleCropResult has just saved appears here as a new tile.
			if (avatarTypeGroup.getCheckedRadioButtonId() == ViewIds2.myAvatarsRadio)
				showMyAvatars();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	//endregion

	//region Metodi ViewHandler
	private void initViews() {

		// Looks up every view, sets pixel text sizes from scaleWidth and the bold font, fills the
		// statistics from GamePreferences and wires the listeners. It ends with the screen in the
		// avatar-tab state: shop controls hidden, hint and sub tabs shown.
		nameLabel = (TextView) findViewById(ViewIds2.nameLabel);
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
		nameLabel.setTypeface(GameUtils.fontBold);
		// The label shows the stored user name; the name toggle below writes back through
		// setUserName and reloads the label from preferences.
		nameLabel.setText(GamePreferences.getUserName());

		tagLabel = (TextView) findViewById(ViewIds2.tagLabel);
		tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		tagLabel.setTypeface(GameUtils.fontBold);

		emptyMessage = (TextView) findViewById(ViewIds2.emptyMessage);
		emptyMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		emptyMessage.setTypeface(GameUtils.fontBold);
		emptyMessage.setVisibility(View.GONE);

		int signsSize = DisplayUtils.scaleWidth(10);
		coinsLabel = (TextView) findViewById(ViewIds2.coinsLabel);
		coinsLabel.setPadding(signsSize, 0, 0, 0);
		coinsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		coinsLabel.setTypeface(GameUtils.fontBold);
		// GameUtils.init(this) is called before each formatScore call in this class.
		GameUtils.init(this);
		coinsLabel.setText("" + GameUtils.formatScore(GamePreferences.getChips()));

		rankTextLabel = (TextView) findViewById(ViewIds2.rankTextLabel);
		rankTextLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		rankTextLabel.setTypeface(GameUtils.fontBold);

		progressLabel = (TextView) findViewById(ViewIds2.progressLabel);
		progressLabel.setPadding(signsSize, 0, 0, 0);
		progressLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		progressLabel.setTypeface(GameUtils.fontBold);
		// The stored level is floored before the int cast, so a level of 4.7 shows as "4".
		progressLabel.setText("" + (int) Math.floor(GamePreferences.getLevel()));

		hintText=(TextView) findViewById(ViewIds2.hintText);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DisplayUtils.scaleWidth(16));
		hintText.setTypeface(GameUtils.fontBold);

		// The radio named dashboardTabRadio is the one that opens the avatar shop in the tab
		// listener below.
		dashboardTabRadio = (RadioButton) findViewById(ViewIds2.dashboardTabRadio);
		dashboardTabRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		dashboardTabRadio.setTypeface(GameUtils.fontBold);

		avatarTabRadio = (RadioButton) findViewById(ViewIds2.avatarTabRadio);
		avatarTabRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		avatarTabRadio.setTypeface(GameUtils.fontBold);

		((RadioGroup) findViewById(ViewIds2.profileTabGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				SoundManager.getInstance(getApplicationContext()).playKnockSound();

				// The shop branch shows the scroller, the arrows and the gender radios, hides the
				// hint and the sub tabs, and starts on the male list.
				if (id == ViewIds2.dashboardTabRadio) {
					// The arrows and avatarTypeGroup used here are assigned later in initViews;
					// this works because the listener only runs after a user tap, once initViews
					// has finished.
					maleRadio.setChecked(true);
					scrollLeftButton.setVisibility(View.VISIBLE);
					scrollRightButton.setVisibility(View.VISIBLE);
					avatarScroll.setVisibility(View.VISIBLE);
					avatarTypeGroup.setVisibility(View.VISIBLE);
					hintText.setVisibility(View.INVISIBLE);
					subTabsContainer.setVisibility(View.GONE);

					// If maleRadio was already checked, setChecked(true) fires no change event, so
					// this direct call makes sure the male list is rebuilt; when it was unchecked,
					// the gender listener also rebuilds it, so the list is built twice.
					showMaleAvatars();

				} else if (id == ViewIds2.avatarTabRadio) {

					// Hides every shop control and shows the sub tabs, the same state initViews
					// sets at its end.
					emptyMessage.setVisibility(View.GONE);
					avatarScroll.setVisibility(View.INVISIBLE);
					scrollLeftButton.setVisibility(View.INVISIBLE);
					scrollRightButton.setVisibility(View.INVISIBLE);
					avatarTypeGroup.setVisibility(View.INVISIBLE);
					hintText.setVisibility(View.VISIBLE);
					subTabsContainer.setVisibility(View.VISIBLE);
				}
			}
		});
		// The view with id closeButton is stored as backButton and matched by identity in onClick.
		backButton = (Button) findViewById(ViewIds2.closeButton);
		backButton.setOnClickListener(this);

		maleRadio = (RadioButton) findViewById(ViewIds2.maleRadio);
		maleRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		maleRadio.setTypeface(GameUtils.fontBold);

		femaleRadio = (RadioButton) findViewById(ViewIds2.femaleRadio);
		femaleRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		femaleRadio.setTypeface(GameUtils.fontBold);

		myAvatarsRadio = (RadioButton) findViewById(ViewIds2.myAvatarsRadio);
		myAvatarsRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
		myAvatarsRadio.setTypeface(GameUtils.fontBold);

		avatarTypeGroup = (RadioGroup) findViewById(ViewIds2.avatarTypeGroup);
		// Each gender radio rebuilds avatarListContainer from scratch; a purchase reaches the My
		// Avatars branch by checking myAvatarsRadio.
		avatarTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {

				SoundManager.getInstance(getApplicationContext()).playKnockSound();

				if (id == ViewIds2.maleRadio) {
					showMaleAvatars();
				} else if (id == ViewIds2.femaleRadio) {
					showFemaleAvatars();
				} else if (id == ViewIds2.myAvatarsRadio) {
					showMyAvatars();
				}
			}
		});

		subTabsContainer = (LinearLayout) findViewById(ViewIds2.subTabsContainer);

		levelLabel = (TextView) findViewById(ViewIds2.levelLabel);
		levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		levelLabel.setTypeface(GameUtils.fontBold);

		scoreValue = (TextView) findViewById(ViewIds2.scoreValue);
		scoreValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		scoreValue.setTypeface(GameUtils.fontBold);
		// scoreValue shows games played and wonCount shows games won, the two counts that the win
		// percentage below is built from.
		scoreValue.setText("" + GamePreferences.getGamesPlayed());

		maxScoreLabel = (TextView) findViewById(ViewIds2.maxScoreLabel);
		maxScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		maxScoreLabel.setTypeface(GameUtils.fontBold);

		coinsValue = (TextView) findViewById(ViewIds2.coinsValue);
		coinsValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		coinsValue.setTypeface(GameUtils.fontBold);

		GameUtils.init(this);
		// coinsValue shows the high chip lead and balanceValue the high hand win, both formatted
		// the same way as the chip balance.
		coinsValue.setText("" + GameUtils.formatScore(GamePreferences.getHighChipLead()));

		wonLabel = (TextView) findViewById(ViewIds2.wonLabel);
		wonLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		wonLabel.setTypeface(GameUtils.fontBold);

		wonCount = (TextView) findViewById(ViewIds2.wonCount);
		wonCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		wonCount.setTypeface(GameUtils.fontBold);
		wonCount.setText("" + GamePreferences.getGamesWon());

		streakLabel = (TextView) findViewById(ViewIds2.streakLabel);
		streakLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		streakLabel.setTypeface(GameUtils.fontBold);

		balanceValue = (TextView) findViewById(ViewIds2.balanceValue);
		balanceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		balanceValue.setTypeface(GameUtils.fontBold);
		GameUtils.init(this);
		balanceValue.setText("" + GameUtils.formatScore(GamePreferences.getHighHandWin()));

		rankLabel = (TextView) findViewById(ViewIds2.rankLabel);
		rankLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		rankLabel.setTypeface(GameUtils.fontBold);

		progressPercent = (TextView) findViewById(ViewIds2.progressPercent);
		progressPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		progressPercent.setTypeface(GameUtils.fontBold);

		try {
			// Multiplying by 100 before dividing keeps the integer result from truncating to 0.
			// For example, 7 and 20 give 700 / 20 = 35%. A zero getGamesPlayed throws ArithmeticException,
			// which shows "0%".
			int multiplePer100 = (100 * GamePreferences.getGamesWon() / GamePreferences.getGamesPlayed());
			progressPercent.setText(multiplePer100 + "%");
		} catch (ArithmeticException e) {

			progressPercent.setText("0%");

			e.printStackTrace();
		}

		avatarListContainer = (LinearLayout) findViewById(ViewIds2.avatarListContainer);

		scrollLeftButton = (Button) findViewById(ViewIds2.scrollLeftButton);
		// The arrows stay hidden until a shop list is built with at least one tile.
		scrollLeftButton.setVisibility(View.INVISIBLE);
		scrollLeftButton.setOnClickListener(this);

		scrollRightButton = (Button) findViewById(ViewIds2.scrollRightButton);
		scrollRightButton.setVisibility(View.INVISIBLE);
		scrollRightButton.setOnClickListener(this);

		avatarScroll = (HorizontalScrollView) findViewById(ViewIds2.avatarScroll);
		profileImage = (RoundedImageView) findViewById(ViewIds2.profileImage);

		nameEdit = (EditText) findViewById(ViewIds2.nameEdit);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
		nameEdit.setTypeface(GameUtils.fontBold);
		nameEdit.setAllCaps(true);

		// Same visibility set as the avatar branch of the tab listener, so the screen opens in
		// that state.
		emptyMessage.setVisibility(View.GONE);
		avatarScroll.setVisibility(View.INVISIBLE);
		scrollLeftButton.setVisibility(View.INVISIBLE);
		scrollRightButton.setVisibility(View.INVISIBLE);
		avatarTypeGroup.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.VISIBLE);
		subTabsContainer.setVisibility(View.VISIBLE);

		((CheckBox) findViewById(ViewIds2.editNameCheck)).setChecked(false);

		((CheckBox) findViewById(ViewIds2.editNameCheck)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

				// The checkbox was unchecked before this listener was attached, so initialization
				// plays no sound and runs neither branch. Checking it swaps the label for the edit
				// field; unchecking it validates and saves the name.
				SoundManager.getInstance(UserProfile.this).playSound(SoundManager.soundKnock);

				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if (b) {
					nameLabel.setVisibility(View.INVISIBLE);
					nameEdit.setVisibility(View.VISIBLE);
					// The edit field starts from the label text with the cursor at its end, and
					// the soft keyboard is requested for it.
					nameEdit.setText(nameLabel.getText().toString());
					nameEdit.requestFocus();
					imm.showSoftInput(nameEdit, 0);
					nameEdit.setSelection(nameEdit.getText().toString().length());
				} else {
					// The name is trimmed and then stripped of '/' characters, so "  /  " becomes
					// "/" and then "", which is rejected, while "A/B" is saved as "AB".
					String name = nameEdit.getText().toString().trim();
					name = stripSlashes(name);
					// On an empty name nothing is saved and the edit field stays visible; checking
					// the box again refills it from the unchanged label.
					if(name.length() > 0) {
						nameEdit.setVisibility(View.GONE);
						hideKeyboard(UserProfile.this);
						GamePreferences.setUserName(name);
						nameLabel.setVisibility(View.VISIBLE);
						nameLabel.setText(GamePreferences.getUserName());
					} else {
						Toast.makeText(getApplicationContext(), "Please enter name.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Builds and shows a non-cancelable dialog that offers to open CoinMarket, sized with the same
	 * scaleWidth ratios as the main screen. Its close button is hidden and cancelable is false, so
	 * it is dismissed only by its cancel and buy buttons.
	 */
	private void showNotEnoughCoinsDialog() {
		final Dialog dialog;
		dialog = new Dialog(this, StyleIds.dialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//setting custom layout to dialog
		dialog.setContentView(LayoutIds.lackCoinsDialog);
		dialog.setCancelable(false);

		dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;

		int layoutSize = DisplayUtils.scaleWidth(300);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogFrame).getLayoutParams();
		// The frame keeps a 390:300 ratio, so a scaled height of 300 gives width 390.
		layoutParams.width = layoutSize * 390 / 300;
		layoutParams.height = layoutSize;

		int CloseSize = DisplayUtils.scaleWidth(40);
		FrameLayout.LayoutParams closeBtnLayoutParameter = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.closeButton).getLayoutParams();
		closeBtnLayoutParameter.width = CloseSize;
		closeBtnLayoutParameter.height = CloseSize;
		closeBtnLayoutParameter.topMargin = CloseSize * 12 / 40;
		closeBtnLayoutParameter.rightMargin = CloseSize * 15 / 40;

		FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogTitle).getLayoutParams();
		titleLayoutParams.topMargin = DisplayUtils.scaleWidth(18);
		TextView title = (TextView) dialog.findViewById(ViewIds2.dialogTitle);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
		title.setTypeface(GameUtils.fontBold);
		title.setText("Lack Of Coins?");

		int subMessageSize = DisplayUtils.scaleWidth(150);
		FrameLayout.LayoutParams subMessageLayoutParams = (FrameLayout.LayoutParams) dialog.findViewById(ViewIds2.dialogMessageFrame).getLayoutParams();
		subMessageLayoutParams.width = subMessageSize * 300 / 150;
		subMessageLayoutParams.height = subMessageSize;
		TextView message = (TextView) dialog.findViewById(ViewIds2.dialogMessage);
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(25));
		message.setTypeface(GameUtils.fontBold);
		message.setText("YOU DON'T HAVE ENOUGH\nCOINS, LETS PURCHASE AND\nCONTINUE");

		int buttonsSize = DisplayUtils.scaleWidth(45);
		LinearLayout.LayoutParams cancelButtonsizeLayoutParams = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.cancelButton).getLayoutParams();
		cancelButtonsizeLayoutParams.width = buttonsSize * 150 / 45;
		cancelButtonsizeLayoutParams.height = buttonsSize;
		// The cancel button is 150:45 with a right margin of 10/45 of its height, and the buy
		// button copies its width.
		cancelButtonsizeLayoutParams.rightMargin = buttonsSize * 10 / 45;
		LinearLayout.LayoutParams submitButtonsizeLayoutParams = (LinearLayout.LayoutParams) dialog.findViewById(ViewIds2.buyButton).getLayoutParams();
		submitButtonsizeLayoutParams.width = cancelButtonsizeLayoutParams.width;
		submitButtonsizeLayoutParams.height = buttonsSize;

		final Button cancelTable = (Button) dialog.findViewById(ViewIds2.cancelButton);
		cancelTable.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		cancelTable.setTypeface(GameUtils.fontBold);
		cancelTable.setBackgroundResource(DrawableIds.cancelButtonBg);
		cancelTable.setText("CANCEL");

		final Button submit = (Button) dialog.findViewById(ViewIds2.buyButton);
		submit.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(18));
		submit.setTypeface(GameUtils.fontBold);
		submit.setText("BUY COINS");
		Button closeButton=(Button) dialog.findViewById(ViewIds2.closeButton);
		closeButton.setVisibility(View.INVISIBLE);

		dialog.findViewById(ViewIds2.cancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				overridePendingTransition(0,AttrIds.exitAnim);
			}
		});

		dialog.findViewById(ViewIds2.buyButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The dialog closes before the network check, so without a connection the player
				// sees the no-internet message instead of the dialog.
				dialog.dismiss();

				if (GamePreferences.isNetworkConnected(getApplicationContext())) {

					Intent buyCoins = new Intent(UserProfile.this, CoinMarket.class);

					startActivity(buyCoins);

					overridePendingTransition(AttrIds.enterAnim, 0);

				} else {

					MessageHelper.show(UserProfile.this, getString(StringIds.noInternetTitle), getString(StringIds.noInternetMessage));

					return;
				}
			}
		});

		// The dialog is shown only while the activity is not finishing, because a dialog shown for
		// a finishing activity can fail on a window token that is no longer valid.
		if(!isFinishing()) {
			if (dialog != null) {
				if (!dialog.isShowing()) {
					// The window is kept non-focusable while it is shown and takes the activity's
					// system UI visibility; the flag is cleared only afterwards, so the dialog
					// takes focus with those bars settings already applied.
					dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
							WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					dialog.show();
					dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					overridePendingTransition(AttrIds.enterAnim, 0);
				}
			}
		}
	}

	//endregion

	//region Handlers
	private void startCrop(Uri source) {
		// Crops the picked image to a square of at most scaleWidth(80) on each side and writes it
		// into the cache directory. The file name carries the current count of saved photo paths,
		// and handleCropResult only appends, so with two saved photos the output is "cropped2" and
		// no saved crop is overwritten.
		ArrayList paths = GamePreferences.loadStringList("cameraGalleryAvatar");
		// start(this) launches the crop activity, whose result comes back through onActivityResult
		// and then handleCropResult.
		Crop.of(source, Uri.fromFile(new File(getCacheDir(), "cropped" + paths.size()))).asSquare()
				.withMaxSize(DisplayUtils.scaleWidth(80), DisplayUtils.scaleWidth(80)).start(this);
	}

	/**
	 * On success it appends the cropped file's path to the "cameraGalleryAvatar" list, decodes the
	 * file and stores it as the avatar; on the crop error code it shows the library's error
	 * message. Any other result code, such as a cancel, changes nothing.
	 */
	private void handleCropResult(int resultCode, Intent result) {

		if (resultCode == RESULT_OK)
		{
			Uri output = Crop.getOutput(result);

			String filePath = output.getPath();

			if (filePath != null) {

				ArrayList paths = GamePreferences.loadStringList("cameraGalleryAvatar");

				// The path is appended at the end, and showMyAvatars walks the list from its end,
				// so this photo is listed first.
				paths.add(filePath);

				GamePreferences.saveStringList(paths, "cameraGalleryAvatar");

				Bitmap bitmap = ((BitmapDrawable) Drawable.createFromPath(filePath)).getBitmap();
				String encodedBitmap = ImageUtils.encodeUserImage(bitmap);
				// The new photo becomes the current avatar at once, encoded by ImageUtils and
				// stored with false as the second argument, the same as a photo tile's Select
				// button.
				GamePreferences.setAvatar(encodedBitmap, false);
				ImageUtils.loadUserAvatar(this, profileImage);
			}

		} else if (resultCode == 404) { // crop error result
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Hides the soft keyboard using the window token of the activity's content view, so it works
	 * whichever view holds focus, and does nothing if that view is not found.
	 */
	public static void hideKeyboard(Activity activity) {

		View view = activity.findViewById(android.R.id.content);
		if(view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	//endregion



	private String stripSlashes(String str) {
		// Keeps every character except '/', in order; "a/b//c" gives "abc", and an empty string
		// stays empty.
		char[] myNameChars = str.toCharArray();

		StringBuilder newStr = new StringBuilder("");

		for (int i = 0; i < myNameChars.length; i++)
		{
			if (myNameChars[i] != '/')
				newStr.append(myNameChars[i]);
		}

		return String.valueOf(newStr);
	}

	//region Metodi SHOW
	private void showFemaleAvatars() {

		// Rebuilds the shop list with one tile per female catalog entry the player does not own,
		// each showing its image, its price and a buy button. The image is found by using the
		// entry's "filename" as a drawable resource name. When no tile is added, emptyMessage says
		// all are owned and the arrows are hidden.
		Log.d("checked", "setDataForFemaleAvatar");

		avatarListContainer.removeAllViews();

		FrameLayout contentView = null;
		FrameLayout content = null;
		Button chipsCount = null;
		ImageView image = null;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 20-pixel gap between tiles is a raw value, not passed through scaleWidth.
		layoutParams.leftMargin = 20;

		LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());

		int count = 0;
		// A JSONException on one entry is caught inside the loop, so only that entry is skipped.
		for (int i = 0; i < avatarsJson.length(); i++) {

			try {

				if (avatarsJson.getJSONObject(i).getString("gender").contentEquals("female")) {

					// contains receives a boxed Integer, so matching depends on the owned list
					// holding Integer values.
					if (!ownedAvatars.contains(avatarsJson.getJSONObject(i).getInt("id"))) {
						count++;
						contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.avatarItem, null, false);

						String filename = avatarsJson.getJSONObject(i).getString("filename");
						int resId = getResources().getIdentifier(filename, "drawable", getPackageName());

						Drawable drawable = getResources().getDrawable(resId);

						content = (FrameLayout) contentView.findViewById(ViewIds2.itemContent);
						FrameLayout.LayoutParams contentLayoutParameter = (FrameLayout.LayoutParams) content.getLayoutParams();
						contentLayoutParameter.bottomMargin = DisplayUtils.scaleWidth(15);

						int backgroundSize = DisplayUtils.scaleWidth(100);
						FrameLayout.LayoutParams backgroundLayoutParameter = (FrameLayout.LayoutParams) ((ImageView) contentView.findViewById(ViewIds2.itemBackground)).getLayoutParams();
						backgroundLayoutParameter.width = backgroundSize * 90 / 100;
						backgroundLayoutParameter.height = backgroundSize;

						int avatarSize = DisplayUtils.scaleWidth(80);
						image = (ImageView) contentView.findViewById(ViewIds2.itemAvatar);
						image.setBackgroundDrawable(drawable);
						FrameLayout.LayoutParams avatarLayoutParameter = (FrameLayout.LayoutParams) image.getLayoutParams();
						avatarLayoutParameter.width = avatarSize;
						avatarLayoutParameter.height = avatarSize;
						avatarLayoutParameter.bottomMargin = avatarSize * 5 / 80;

						chipsCount = (Button) contentView.findViewById(ViewIds2.itemButton);
						chipsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
						chipsCount.setPadding(DisplayUtils.scaleWidth(15), 0, 0, 0);
						chipsCount.setTypeface(GameUtils.fontBold);
						chipsCount.setText("" + avatarsJson.getJSONObject(i).getInt("price"));

						// The tag carries the catalog id to the click handler, which reads it back
						// from the button when tapped.
						chipsCount.setTag(avatarsJson.getJSONObject(i).getInt("id"));

						final Button finalChipsCount = chipsCount;
						chipsCount.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								SoundManager.getInstance(getApplicationContext()).playKnockSound();
								int id = (int) finalChipsCount.getTag();

								// Reads the owned ids fresh from preferences rather than from
								// ownedAvatars, so a second tap on a tile that was just bought
								// buys nothing.
								ArrayList ids = GamePreferences.loadIntList(avatarPrefKey, getApplicationContext());

								if (!ids.contains(id)) {
									try {
										long coins = GamePreferences.getChips();

										// With 250 chips and a price of 300, the dialog opens and
										// neither the chips nor the owned list change.
										if (coins < avatarsJson.getJSONObject(id - 1).getInt("price")) {
											showNotEnoughCoinsDialog();
											return;
										} else {
											ids.add(id);
											GamePreferences.saveIntList(ids, avatarPrefKey, getApplicationContext());
											long price = avatarsJson.getJSONObject(id - 1).getInt("price");
											// With 500 chips and a price of 300, the id is saved
											// first and then 200 is stored as the new balance.
											long newCoins = coins - price;
											GamePreferences.setChips(newCoins);
											GameUtils.init(UserProfile.this);
											coinsLabel.setText(GameUtils.formatScore(GamePreferences.getChips()));
											// Checking myAvatarsRadio fires the gender listener,
											// which runs showMyAvatars; that hides this list and
											// reloads ownedAvatars with the new id.
											myAvatarsRadio.setChecked(true);
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							}
						});

						int buttonSize = DisplayUtils.scaleWidth(24);
						FrameLayout.LayoutParams buttonLayoutParameter = (FrameLayout.LayoutParams) chipsCount.getLayoutParams();
						buttonLayoutParameter.width = buttonSize * 55 / 24;
						buttonLayoutParameter.height = buttonSize;

						avatarListContainer.addView(contentView, layoutParams);
					}}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// count grows only for tiles actually added, so zero means every female entry is owned.
		if (count == 0) {
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText("You have purchased all Female Avatars, Please check in My Avatars");
			scrollLeftButton.setVisibility(View.INVISIBLE);
			scrollRightButton.setVisibility(View.INVISIBLE);
		} else {
			scrollLeftButton.setVisibility(View.VISIBLE);
			scrollRightButton.setVisibility(View.VISIBLE);
			emptyMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the male shop list the same way as showFemaleAvatars, filtering on gender "male" and
	 * unowned ids, and shows the matching message when none remain.
	 */
	private void showMaleAvatars() {

		Log.d("checked", "setDataForMaleAvatar");
		avatarListContainer.removeAllViews();

		FrameLayout contentView = null;
		FrameLayout content = null;
		Button chipsCount = null;
		ImageView image = null;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 20;

		LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());

		int count = 0;

		for (int i = 0; i < avatarsJson.length(); i++) {

			try {
				if (avatarsJson.getJSONObject(i).getString("gender").contentEquals("male")) {

					if (!ownedAvatars.contains(avatarsJson.getJSONObject(i).getInt("id"))) {
						count++;
						contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.avatarItem, null, false);

						String filename = avatarsJson.getJSONObject(i).getString("filename");

						Log.d(" i =", i + " File NAme => " + filename);

						int resId = getResources().getIdentifier(filename, "drawable", getPackageName());

						Drawable drawable = getResources().getDrawable(resId);
						content = (FrameLayout) contentView.findViewById(ViewIds2.itemContent);
						FrameLayout.LayoutParams contentLayoutParameter = (FrameLayout.LayoutParams) content.getLayoutParams();
						contentLayoutParameter.bottomMargin = DisplayUtils.scaleWidth(15);

						int backgroundSize = DisplayUtils.scaleWidth(100);

						FrameLayout.LayoutParams backgroundLayoutParameter = (FrameLayout.LayoutParams) ((ImageView) contentView.findViewById(ViewIds2.itemBackground)).getLayoutParams();
						backgroundLayoutParameter.width = backgroundSize * 90 / 100;
						backgroundLayoutParameter.height = backgroundSize;

						int avatarSize = DisplayUtils.scaleWidth(80);
						image = (ImageView) contentView.findViewById(ViewIds2.itemAvatar);
						image.setBackgroundDrawable(drawable);
						FrameLayout.LayoutParams avatarLayoutParameter = (FrameLayout.LayoutParams) image.getLayoutParams();
						avatarLayoutParameter.width = avatarSize;
						avatarLayoutParameter.height = avatarSize;
						avatarLayoutParameter.bottomMargin = avatarSize * 5 / 80;

						chipsCount = (Button) contentView.findViewById(ViewIds2.itemButton);
						chipsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
						chipsCount.setPadding(DisplayUtils.scaleWidth(15), 0, 0, 0);
						chipsCount.setTypeface(GameUtils.fontBold);
						chipsCount.setText("" + avatarsJson.getJSONObject(i).getInt("price"));

						chipsCount.setTag(avatarsJson.getJSONObject(i).getInt("id"));

						final Button finalChipsCount = chipsCount;

						chipsCount.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								SoundManager.getInstance(getApplicationContext()).playKnockSound();
								int id = (int) finalChipsCount.getTag();

								Log.d("ID ", "" + id);

								ArrayList ids = GamePreferences.loadIntList(avatarPrefKey, getApplicationContext());

								if (!ids.contains(id)) {
									try {
										long coins = GamePreferences.getChips();

										// The same coin check and deduction as the female list,
										// with the price read from catalog index id - 1.
										if (coins < avatarsJson.getJSONObject(id - 1).getInt("price")) {
											showNotEnoughCoinsDialog();
											return;
										} else {
											ids.add(id);
											Log.d("Array", ids.toString());
											GamePreferences.saveIntList(ids, avatarPrefKey, getApplicationContext());
											long price = avatarsJson.getJSONObject(id - 1).getInt("price");
											long newCoins = coins - price;
											GamePreferences.setChips(newCoins);
											coinsLabel.setText(GameUtils.formatScore(GamePreferences.getChips()));
											myAvatarsRadio.setChecked(true);

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});

						int buttonSize = DisplayUtils.scaleWidth(24);
						FrameLayout.LayoutParams buttonLayoutParameter = (FrameLayout.LayoutParams) chipsCount.getLayoutParams();
						buttonLayoutParameter.width = buttonSize * 55 / 24;
						buttonLayoutParameter.height = buttonSize;

						avatarListContainer.addView(contentView, layoutParams);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (count == 0) {
			emptyMessage.setVisibility(View.VISIBLE);
			emptyMessage.setText("You have purchased all Male Avatars, Please check in My Avatars");
			scrollLeftButton.setVisibility(View.INVISIBLE);
			scrollRightButton.setVisibility(View.INVISIBLE);
		} else {
			scrollLeftButton.setVisibility(View.VISIBLE);
			scrollRightButton.setVisibility(View.VISIBLE);
			emptyMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the My Avatars list in three parts: an add-photo tile that opens the image picker,
	 * then one Select tile per saved photo, then one per bought catalog avatar, both newest first.
	 * It also reloads ownedAvatars, which the shop lists filter on. Each tile is built in its own
	 * try, so a bad file or entry drops only that tile.
	 */
	private void showMyAvatars() {

		emptyMessage.setVisibility(View.GONE);
		avatarListContainer.removeAllViews();

		FrameLayout contentView = null;
		FrameLayout content = null;

		Button chipsCount = null;
		ImageView image = null;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 20;

		LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());

		// first item: button to pick a new photo from the gallery
		contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.avatarItem, null, false);
		// The add-photo tile reuses the avatar item layout with its buy button and image hidden
		// and its addPhotoButton and title shown.
		content = (FrameLayout) contentView.findViewById(ViewIds2.itemContent);
		FrameLayout.LayoutParams contentLayoutParameter = (FrameLayout.LayoutParams) content.getLayoutParams();
		contentLayoutParameter.bottomMargin = DisplayUtils.scaleWidth(15);

		int backgroundSize = DisplayUtils.scaleWidth(100);

		FrameLayout.LayoutParams backgroundLayoutParameter = (FrameLayout.LayoutParams) ((ImageView) contentView.findViewById(ViewIds2.itemBackground)).getLayoutParams();
		backgroundLayoutParameter.width = backgroundSize * 90 / 100;
		backgroundLayoutParameter.height = backgroundSize;

		((Button) contentView.findViewById(ViewIds2.itemButton)).setVisibility(View.INVISIBLE);
		((ImageView) contentView.findViewById(ViewIds2.itemAvatar)).setVisibility(View.INVISIBLE);

		Button info = (Button) contentView.findViewById(ViewIds2.addPhotoButton);
		info.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
		info.setTypeface(GameUtils.fontBold);
		info.setVisibility(View.VISIBLE);

		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// pickImageLauncher's callback hides this progress view again, whether or not a
				// photo was chosen.
				findViewById(ViewIds2.pickerProgress).setVisibility(View.VISIBLE);

				SoundManager.getInstance(getApplicationContext()).playKnockSound();
				// ImageOnly limits the system picker to images, and the chosen uri goes on to
				// startCrop.
				pickImageLauncher.launch(
						new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()
				);

			}
		});

		int buttonSize = DisplayUtils.scaleWidth(30);

		FrameLayout.LayoutParams buttonLayoutParameter = (FrameLayout.LayoutParams) info.getLayoutParams();
		buttonLayoutParameter.width = buttonSize * 70 / 30;
		buttonLayoutParameter.height = buttonSize;
		buttonLayoutParameter.bottomMargin = buttonSize * 25 / 30;

		TextView title = (TextView) contentView.findViewById(ViewIds2.itemTitle);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
		title.setTypeface(GameUtils.fontBold);
		title.setVisibility(View.VISIBLE);

		int titlePixels = DisplayUtils.scaleWidth(25);

		FrameLayout.LayoutParams TitleLayoutParameter = (FrameLayout.LayoutParams) title.getLayoutParams();
		TitleLayoutParameter.width = titlePixels * 80 / 25;
		TitleLayoutParameter.height = titlePixels;

		avatarListContainer.addView(contentView, layoutParams);

		cameraImagePaths = GamePreferences.loadStringList("cameraGalleryAvatar");

		// Walking from the last index lists the most recently cropped photo first.
		for (int i = cameraImagePaths.size() - 1; i >= 0; i--) {

			contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.avatarItem, null, false);
			String path = (String) cameraImagePaths.get(i);
			Drawable drawable;

			try {

				drawable = Drawable.createFromPath(path);

				content = (FrameLayout) contentView.findViewById(ViewIds2.itemContent);
				FrameLayout.LayoutParams contentLayoutParameter_layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
				contentLayoutParameter_layoutParams.bottomMargin = DisplayUtils.scaleWidth(15);

				backgroundSize = DisplayUtils.scaleWidth(100);
				FrameLayout.LayoutParams backgroundLayoutParameter_layoutParams = (FrameLayout.LayoutParams) ((ImageView) contentView.findViewById(ViewIds2.itemBackground)).getLayoutParams();
				backgroundLayoutParameter_layoutParams.width = backgroundSize * 90 / 100;
				backgroundLayoutParameter_layoutParams.height = backgroundSize;

				int avatarSize = DisplayUtils.scaleWidth(80);
				image = (ImageView) contentView.findViewById(ViewIds2.itemAvatar);
				image.setBackgroundDrawable(drawable);
				FrameLayout.LayoutParams avatarSize_layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
				avatarSize_layoutParams.width = avatarSize;
				avatarSize_layoutParams.height = avatarSize;
				avatarSize_layoutParams.bottomMargin = avatarSize * 5 / 80;

				chipsCount = (Button) contentView.findViewById(ViewIds2.itemButton);
				chipsCount.setBackgroundResource(DrawableIds.selectButtonBg);
				chipsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
				chipsCount.setTypeface(GameUtils.fontBold);
				chipsCount.setPadding(0, 0, 0, 0);
				chipsCount.setText("Select");

				// The tag is the list index rather than the path; the handler looks the path up in
				// cameraImagePaths when tapped.
				chipsCount.setTag(i);

				final Button finalChipsCount = chipsCount;

				chipsCount.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SoundManager.getInstance(getApplicationContext()).playKnockSound();

						int index = (int) finalChipsCount.getTag();

						Bitmap bitmap;
						try {

							// The file is decoded again on every tap, and any failure, including a
							// missing file, is caught and only logged, leaving the current avatar
							// unchanged.
							bitmap = ((BitmapDrawable) Drawable.createFromPath((String) cameraImagePaths.get(index))).getBitmap();
							String encodedBitmap = ImageUtils.encodeUserImage(bitmap);
							GamePreferences.setAvatar(encodedBitmap, false);
							ImageUtils.loadUserAvatar(UserProfile.this, profileImage);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				buttonSize = DisplayUtils.scaleWidth(24);

				FrameLayout.LayoutParams chipsCount_layoutParams = (FrameLayout.LayoutParams) chipsCount.getLayoutParams();
				chipsCount_layoutParams.width = buttonSize * 55 / 24;
				chipsCount_layoutParams.height = buttonSize;

				avatarListContainer.addView(contentView, layoutParams);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reloaded here so purchases saved by the shop handlers are listed, and so the shop lists
		// built later hide them.
		ownedAvatars = GamePreferences.loadIntList(avatarPrefKey, getApplicationContext());

		Log.d("checked", "setDataForMyAvatars " + ownedAvatars.toString());

		// Iterating backwards lists the most recently bought avatar first.
		for (int i = ownedAvatars.size()-1; i>=0 ; i--) {
			try {

				int index = (int) ownedAvatars.get(i);

				// An owned id maps to catalog index id - 1; an id with no entry there throws
				// JSONException and that tile is skipped.
				JSONObject obj = avatarsJson.getJSONObject(index - 1);

				contentView = (FrameLayout) layoutInflater.inflate(LayoutIds.avatarItem, null, false);

				String filename = obj.getString("filename");

				int resId = getResources().getIdentifier(filename, "drawable", getPackageName());
				Drawable drawable = getResources().getDrawable(resId);

				content = (FrameLayout) contentView.findViewById(ViewIds2.itemContent);
				FrameLayout.LayoutParams contentLayoutParameter_layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
				contentLayoutParameter_layoutParams.bottomMargin = DisplayUtils.scaleWidth(15);

				backgroundSize = DisplayUtils.scaleWidth(100);
				FrameLayout.LayoutParams backgroundLayoutParameter_layoutParams = (FrameLayout.LayoutParams) ((ImageView) contentView.findViewById(ViewIds2.itemBackground)).getLayoutParams();
				backgroundLayoutParameter_layoutParams.width = backgroundSize * 90 / 100;
				backgroundLayoutParameter_layoutParams.height = backgroundSize;

				int avatarSize = DisplayUtils.scaleWidth(80);
				image = (ImageView) contentView.findViewById(ViewIds2.itemAvatar);
				image.setBackgroundDrawable(drawable);

				FrameLayout.LayoutParams avatarSize_layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
				avatarSize_layoutParams.width = avatarSize;
				avatarSize_layoutParams.height = avatarSize;
				avatarSize_layoutParams.bottomMargin = avatarSize * 5 / 80;

				chipsCount = (Button) contentView.findViewById(ViewIds2.itemButton);
				chipsCount.setBackgroundResource(DrawableIds.selectButtonBg);
				chipsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
				chipsCount.setTypeface(GameUtils.fontBold);
				chipsCount.setPadding(0, 0, 0, 0);
				chipsCount.setText("Select");

				// The tag is the catalog id, and the handler looks the entry up again at index id
				// - 1 when tapped.
				chipsCount.setTag(obj.getInt("id"));

				final Button finalChipsCount = chipsCount;

				chipsCount.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SoundManager.getInstance(getApplicationContext()).playKnockSound();

						int index = (int) finalChipsCount.getTag();

						try {

							JSONObject obj = avatarsJson.getJSONObject(index - 1);
							String filename2 = obj.getString("filename");
							int resId = getResources().getIdentifier(filename2, "drawable", getPackageName());

							Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(resId)).getBitmap();
							String encodedBitmap = ImageUtils.encodeUserImage(bitmap);
							// Bundled avatars are stored with true as the second argument, while
							// photo tiles and handleCropResult pass false.
							GamePreferences.setAvatar(encodedBitmap, true);
							ImageUtils.loadUserAvatar(UserProfile.this, profileImage);

							showMyAvatars();

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

				buttonSize = DisplayUtils.scaleWidth(24);

				FrameLayout.LayoutParams chipsCount_layoutParams = (FrameLayout.LayoutParams) chipsCount.getLayoutParams();
				chipsCount_layoutParams.width = buttonSize * 55 / 24;
				chipsCount_layoutParams.height = buttonSize;

				avatarListContainer.addView(contentView, layoutParams);

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}
	//endregion

	//region Metodi ACTIVITY
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		// The super call lets the AndroidX result registry deliver results for launchers such as
		// pickImageLauncher; the codes below are handled here directly.
		super.onActivityResult(requestCode, resultCode, data);

		// Every result other than RESULT_OK is logged and dropped, except crop results, which
		// handleCropResult also checks for the crop error code.
		if (resultCode != RESULT_OK && requestCode != 6709) {

			Log.d("onActivityResult-1->", "requestCode=" + requestCode + "\n resultCode=" + resultCode);

			return;

		} else {

			Log.d("onActivityResult-2->", "requestCode=" + requestCode + "\n resultCode=" + resultCode);

			if (requestCode == 9162) { // image picked through the crop library
				// The picked image's uri comes in the result data and is handed to the crop
				// library.
				startCrop(data.getData());

			} else if (requestCode == 6709) { // crop finished
				handleCropResult(resultCode, data);

			} else if (requestCode == 2) { // camera capture
				// A camera capture is cropped from cameraUri, since the capture result itself is
				// not read.
				startCrop(cameraUri);

			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A grant for request 1112 opens the crop library's image picker, whose result returns
		// here with request code 9162 and is cropped; a denial only shows a toast.
		if (requestCode == 1112) {
			// An empty grantResults, as when the request is interrupted, is handled as a denial.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				Crop.pickImage(this);

			} else {

				Toast.makeText(UserProfile.this, "Permission to write storage is not granted ", Toast.LENGTH_SHORT).show();
			}

		}
	}
	//endregion

	//region Metodi CLICK
	@Override
	public void onClick(View view) {

		// Clicks within 750 ms of the last accepted one are ignored; elapsedRealtime counts from
		// boot, so the initial lastClickTime of 0 lets the first click through.
		if ((SystemClock.elapsedRealtime() - lastClickTime) >= 750L) {
			lastClickTime = SystemClock.elapsedRealtime();

			if (view == backButton) {

				// The flag is raised only when the intent carried openFromDashboard; otherwise
				// Dashboard.returnedFromProfile is left as it was.
				if (openedFromDashboard)
					Dashboard.returnedFromProfile = true;

				SoundManager.getInstance(getApplicationContext()).playKnockSound();

				// The keyboard is hidden before finishing, since the name edit field may still
				// hold focus.
				hideKeyboard(this);
				finish();

				overridePendingTransition(0, AttrIds.exitAnim);

			} else if (view == scrollLeftButton) {
				SoundManager.getInstance(getApplicationContext()).playKnockSound();
				// The 200-pixel step is not scaled by screen width; HorizontalScrollView.scrollTo
				// clamps to its child's bounds, so a left tap at position 0 stays at 0.
				int step = 200;
				avatarScroll.scrollTo(avatarScroll.getScrollX() - step, avatarScroll.getScrollY());
			} else if (view == scrollRightButton) {
				SoundManager.getInstance(getApplicationContext()).playKnockSound();
				int step = 200;
				avatarScroll.scrollTo(avatarScroll.getScrollX() + step, avatarScroll.getScrollY());
			}
		}
	}

	/**
	 * Reads a file under assets/json/ into a UTF-8 string with one read sized by available(), and
	 * returns null if opening or reading throws IOException.
	 */
	public String readAssetText(String assetFileName){

		try {

			InputStream is = getAssets().open("json/" + assetFileName);

			// available() is taken as the full length of the asset, so the buffer is sized to
			// receive the whole file in one read.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			return new String(buffer, StandardCharsets.UTF_8);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	//endregion

}
