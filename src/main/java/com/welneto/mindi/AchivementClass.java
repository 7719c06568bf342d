/*
 * Shows a popup that lists either achievements or daily quests, and lets the player claim rewards
 * for goals they have finished. onCreate sizes the title and the popup through adjustLayout, then
 * populateQuests runs after a 150 ms delay and inflates one row per goal taken from
 * AchievementList. Each row's claim button carries its list index as a tag. Clicking it adds that
 * goal's reward to the chip count and calls setClaimedData with the same index, which stores the
 * matching preference flag.
 */
package com.welneto.mindi;

import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds2;
import app.game.AchievementList;
import game.AchievementListener;
import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.GoalItem;
import app.game.SoundManager;
import app.ui.AlertDialogBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class AchivementClass extends MyBaseClassActivity implements AchievementListener {

	Activity activity;
	private float layoutScale = 1.085f;

	AchievementList achievementList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When checkPidChanged returns true, onCreate returns before any layout is set, so none of
		// the views or listeners set up below will exist.
		if (checkPidChanged())
			return;
		setContentView(LayoutIds.achievementsActivity);

		activity = AchivementClass.this;

		achievementList = new AchievementList(AchivementClass.this,
				AchivementClass.this);

		TextView tvTitle = (TextView) findViewById(ViewIds2.titleText);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.scaleWidth(25));
		tvTitle.setTypeface(GameUtils.fontBold);

		enableImmersiveMode();
		// The intent extra chooses which list to show and defaults to achievements when it is
		// absent. The same flag later chooses both the goal list and the preference branch in
		// setClaimedData.
		final boolean isAchievements = getIntent().getBooleanExtra(
				"isAchievements", true);
		if (isAchievements)
			tvTitle.setText("Achievements".toUpperCase());
		else
			tvTitle.setText("Daily Quests".toUpperCase());

		adjustLayout();
		// The Handler posts to the looper of the thread that runs onCreate, so the rows are built
		// 150 ms later, after adjustLayout has sized the containers.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				populateQuests(isAchievements);
			}
		}, 150);

	}

	private void adjustLayout() {
		int popupWidth = DisplayUtils.scaleWidth(320);
		LinearLayout.LayoutParams params =
				(LinearLayout.LayoutParams) findViewById(ViewIds2.popupLayout)
						.getLayoutParams();
		// The popup height is the scaled 320 units, and the width keeps a 570:320 ratio to it. For
		// example, a scaled height of 640 gives a width of 640*570/320 = 1140, with integer
		// division truncating any remainder.
		params.height = popupWidth;

		params.width = (popupWidth * 570) / 320;
		((LinearLayout.LayoutParams) findViewById(ViewIds2.headerLayout)
				.getLayoutParams()).height = DisplayUtils.scaleWidth(60);

		int closeSize = DisplayUtils.scaleWidth(45);
		FrameLayout.LayoutParams closeParam =
				(FrameLayout.LayoutParams) findViewById(ViewIds2.closeButton)
						.getLayoutParams();
		closeParam.height = closeSize;
		closeParam.width = closeSize;
		// The margins stay proportional to the button size. For a closeSize of 90, the right
		// margin is 15*90/45 = 30 and the top margin is 5*90/45 = 10.
		closeParam.rightMargin = (15 * closeSize) / 45;
		closeParam.topMargin = (5 * closeSize) / 45;

		int padding = DisplayUtils.scaleWidth(5);
		int width = DisplayUtils.scaleWidth(234);
		FrameLayout.LayoutParams param =
				(FrameLayout.LayoutParams) findViewById(ViewIds2.contentFrame)
						.getLayoutParams();
		// The content frame keeps a 535:234 width-to-height ratio, computed the same way as the
		// popup's width from its scaled height.
		param.width = (width * 535) / 234;
		param.height = width;

		findViewById(ViewIds2.contentFrame).setPadding(padding,
				padding,
				padding,
				padding);

		findViewById(ViewIds2.closeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets a static flag on Dashboard before finishing, so that class can tell the
				// screen was left through this button.
				Dashboard.returnFromAchievements = true;
				SoundManager.getInstance(getApplicationContext())
						.playKnockSound();
				finish();
				overridePendingTransition(0, AttrIds.exitAnimation);
			}
		});

	}

	// Stores that the reward at the given index was claimed, either for an
	// achievement or for a daily quest.
	private void setClaimedData(boolean isClaimed, int index) {
		Log.d("Achievements", "setClaimedData: " + isClaimed + " " + index);
		// The index is the row's position in the goal list, so each number here must stay in the
		// same order as getPrimaryGoals returns its goals. Achievement indices 0 to 12 each set
		// one flag. Any other index stores nothing, although the caller has already added the
		// chips.
		if (isClaimed) {
			if (index == 0)
				GamePreferences.setWelcomeRewardClaimed(true);
			else if (index == 1)
				GamePreferences.setMindicotRewardClaimed(true);
			else if (index == 2)
				GamePreferences.setThreeRowRewardClaimed(true);
			else if (index == 3)
				GamePreferences.setFiveRowRewardClaimed(true);
			else if (index == 4)
				GamePreferences.setTenRowRewardClaimed(true);
			else if (index == 5)
				GamePreferences.setFourPlayerRewardClaimed(true);
			else if (index == 6)
				GamePreferences.setAutoPlay(true);
			else if (index == 7)
				GamePreferences.setLevel7RewardClaimed(true);
			else if (index == 8)
				GamePreferences.setLevel25RewardClaimed(true);
			else if (index == 9)
				GamePreferences.setLevel50RewardClaimed(true);
			else if (index == 10)
				GamePreferences.setWatchVideoRewardClaimed(true);
			else if (index == 11)
				GamePreferences.setSpinWheelRewardClaimed(true);
			else if (index == 12) {
				GamePreferences.setAdShown(true);
			}

		} else {

			// Daily quest indices 0 to 4 follow the order of getBonusGoals in the same way.
			if (index == 0)
				GamePreferences.setFourPlayerQuestClaimed(true);
			else if (index == 1)
				GamePreferences.setSixPlayerQuestClaimed(true);
			else if (index == 2) {
				GamePreferences.setMindicotQuestClaimed(true);
			} else if (index == 3) {
				GamePreferences.setWatchVideoQuestClaimed(true);
			} else if (index == 4) {
				GamePreferences.setSpinWheelQuestClaimed(true);
			}
		}
	}

	private void populateQuests(final boolean claimed) {
		// A new list is made on each call, and every click listener captures it, so a tag index
		// always looks up the same goals the rows were built from.
		final ArrayList<GoalItem> goals = new ArrayList<>();
		if (claimed) {
			goals.clear();
			goals.addAll(achievementList.getPrimaryGoals());
		} else {
			goals.clear();
			goals.addAll(achievementList.getBonusGoals());
		}

		LinearLayout parent =
				(LinearLayout) findViewById(ViewIds2.itemContainer);

		LayoutInflater inflater =
				LayoutInflater.from(getApplicationContext());

		// When the goal list is empty, the loop adds no rows and the container stays empty.
		for (int i = 0; i < goals.size(); i++) {
			// Inflating with no parent leaves the row's root view without layout params. Only the
			// params of its child views are edited, and those are cast to
			// LinearLayout.LayoutParams.
			LinearLayout item =
					(LinearLayout) inflater.inflate(
							LayoutIds.achievementItem, null,
							false);
			final Button claimButton =
					(Button) item.findViewById(ViewIds2.claimButton);

			ProgressBar mpbProgress =
					(ProgressBar) item.findViewById(ViewIds2.progressBar);
			int width = DisplayUtils.scaleWidth(40);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) item
					.findViewById(ViewIds2.itemIcon).getLayoutParams();

			param.height = width;
			param.width = width;
			param.leftMargin = (5 * width) / 40;
			((LinearLayout.LayoutParams) mpbProgress.getLayoutParams()).height =
					DisplayUtils.scaleWidth(10);

			int size = DisplayUtils.scaleWidth(50);
			((LinearLayout.LayoutParams) item.findViewById(ViewIds2.rewardLayout)
					.getLayoutParams()).width = size;

			int check = DisplayUtils.scaleWidth(18);
			param = (LinearLayout.LayoutParams) item.findViewById(ViewIds2.checkIcon).getLayoutParams();
			param.height = check;
			param.width = check;

			int height = DisplayUtils.scaleWidth(25);
			LinearLayout.LayoutParams claimParam = (LinearLayout.LayoutParams) claimButton.getLayoutParams();
			claimParam.height = height;
			// The claim button keeps an 89:25 aspect ratio. For a height of 50, that gives a width
			// of 89*50/25 = 178 and a left margin of 5*50/25 = 10.
			claimParam.width = (89 * height) / 25;
			claimParam.leftMargin = (5 * height) / 25;

			TextView tvTitle =
					(TextView) item.findViewById(ViewIds2.itemTitle);
			tvTitle.setTypeface(GameUtils.fontBold);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DisplayUtils.scaleWidth(14));
			tvTitle.setText(goals.get(i).getTitle().toUpperCase());

			TextView tvDesc =
					(TextView) item.findViewById(ViewIds2.itemDescription);
			tvDesc.setTypeface(GameUtils.fontRegular);
			tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DisplayUtils.scaleWidth(12));
			tvDesc.setText(goals.get(i).getDescription());

			float progress = goals.get(i).getProgress();
			Log.d("Quest", "setItemLayout: " + progress);
			// The cast truncates, so a progress of 99.9 shows as 99 on the bar. The claim check
			// below compares the float value instead.
			mpbProgress.setProgress((int) progress);

			TextView award =
					(TextView) item.findViewById(ViewIds2.rewardText);
			award.setTypeface(GameUtils.fontBold);
			award.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DisplayUtils.scaleWidth(15));
			award.setText(GameUtils.formatScore(goals.get(i).getReward()));

			// The tag holds the row index, which the click handler uses both to find the goal and
			// to pick the preference flag.
			claimButton.setTag(i);

			// The button has three states. A completed goal shows the done image and cannot be
			// clicked. Otherwise, a progress of 100 or more enables claiming, and anything less
			// keeps the button disabled.
			if (goals.get(i).isCompleted()) {
				claimButton.setClickable(false);
				claimButton.setEnabled(false);
				claimButton.setBackgroundResource(DrawableIds.claimDone);
			} else {
				if (progress >= 100) {
					claimButton.setEnabled(true);
					claimButton.setClickable(true);
					claimButton.setBackgroundResource(DrawableIds.claimEnabled);
				} else {
					claimButton.setEnabled(false);
					claimButton.setClickable(false);
					claimButton.setBackgroundResource(DrawableIds.claimDisabled);
				}
			}

			claimButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SoundManager.getInstance(getApplicationContext())
							.playDiscardSound();
					int index = (int) claimButton.getTag();
					// Adds the goal's reward to the stored chip total. For example, 500 chips plus
					// a reward of 100 stores 600.
					GamePreferences.setChips(GamePreferences.getChips()
							+ goals.get(index).getReward());

					// Records the claim in preferences, then disables the button at once, so the
					// same row cannot pay out twice while this screen stays open.
					setClaimedData(claimed, index);

					claimButton.setClickable(false);
					claimButton.setEnabled(false);
					claimButton.setBackgroundResource(DrawableIds.claimDone);

					new AlertDialogBuilder(AchivementClass.this, "REWARD")
							.setMessage(
									"Congratulations! "
											+ goals.get(index).getReward()
											+ " Coins Added in your account")
							.setPositiveButton("OK",
									DrawableIds.dialogButton,
									new AlertDialogBuilder.DialogActionListener() {
										@Override
										public void onAction(Dialog dialog) {
											dialog.dismiss();
										}
									}).show();

				}
			});
			parent.addView(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the process check runs on resume, and the rows built after onCreate are not
		// refreshed here.
		if (checkPidChanged())
			return;
	}

}
