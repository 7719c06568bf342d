package app.search;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StyleIds;
import app.res.ViewIds2;

import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SoundManager;

import app.image.ImageUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.player.PlayerRegistry;

public class SearchDialog extends Dialog implements View.OnFocusChangeListener {
    private Activity activity;
    private EditText searchInput;
    private InputMethodManager inputMethodManager;
    private RecyclerView resultList;
    private ArrayList results;
    private ResultsAdapter adapter;
    private TextView countView;
    private int count;
    private SearchListener listener;

    /**
     * countView is an outside badge; updateCount(0) leaves it hidden until results arrive while
     * the dialog is closed.
     */
    public SearchDialog(Activity activity, TextView textView, SearchListener searchListener) {
        super(activity, StyleIds.dialogTheme);
        // FEATURE_NO_TITLE must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.searchDialog);
        hideSystemUi();
        this.activity = activity;
        listener = searchListener;
        countView = textView;
        setCancelable(true);
        if (getWindow() != null)
            getWindow().getAttributes().windowAnimations = StyleIds.windowAnimations;
        styleTitle();
        setupViews();
        updateCount(0);
    }

    private void updateCount(int newCount) {
        count = newCount;
        countView.setText(String.valueOf(newCount));
        // A zero count hides the badge.
        countView.setVisibility((newCount == 0) ? View.GONE : View.VISIBLE);
    }

    private void setupViews() {
        resultList = (RecyclerView) findViewById(ViewIds2.searchResults);
        results = new ArrayList();
        searchInput = (EditText) findViewById(ViewIds2.searchInput);
        searchInput.setOnFocusChangeListener(this);
        // May be null; every later use checks for that.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(searchInput, 0);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) findViewById(ViewIds2.closeButton).getLayoutParams();
        layoutParams1.height = layoutParams1.width = DisplayUtils.scaleWidth(40);
        findViewById(ViewIds2.sendButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SoundManager.getInstance(activity).playKnockSound();
                String str = searchInput.getText().toString().trim();
                // Blank or whitespace-only input does nothing: no submit, no dismiss.
                if (str.length() > 0) {
                    searchInput.setText("");
                    searchInput.clearFocus();
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    if (listener != null)
                        listener.onSubmit(str);
                    // Dismisses 500 ms after submitting. The one-shot timer cancels itself after
                    // running.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (isShowing())
                                        dismissSearch();
                                }
                            });
                            timer.cancel();
                        }
                    }, 500L);
                }
            }
        });
        findViewById(ViewIds2.closeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SoundManager.getInstance(activity).playKnockSound();
                dismissSearch();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Shift+Enter does not send. Both branches return false, so the event is never
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || !event.isShiftPressed())
                        findViewById(ViewIds2.sendButton).performClick();
                    return false;
                }
                return false;
            }
        });
        // Vertical list, not reversed; the newest result is at the end.
        resultList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ResultsAdapter(results);
        resultList.setAdapter(adapter);
    }

    private void styleTitle() {
        ((TextView) findViewById(ViewIds2.titleText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(32));
        ((TextView) findViewById(ViewIds2.titleText)).setTypeface(GameUtils.fontBold);
    }

    /**
     * The listener is told even when the dialog was already hidden.
     */
    public void dismissSearch() {
        if (isShowing())
            dismiss();
        if (listener != null)
            listener.onDismissed();
    }

    /**
     * Does nothing while hidden, so results added then are drawn when showSearch calls this again.
     * Refresh and scroll run on the UI thread.
     */
    public void scrollToLast() {
        if (isShowing()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    adapter.notifyDataSetChanged();
                    adapter.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
            return;
        }
    }

    /**
     * Opening clears the badge count.
     */
    public Dialog showSearch() {
        updateCount(0);
        if (activity != null) {
            if (!activity.isFinishing() && !isShowing()) {
                // Flag 8 (FLAG_NOT_FOCUSABLE) makes the window appear without focus. The
                // activity's system UI flags are copied, then the flag is cleared so the input can
                // take focus.
                if (getWindow() != null)
                    getWindow().setFlags(8, 8);
                show();
                searchInput.clearFocus();
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    getWindow().clearFlags(8);
                }
                scrollToLast();
            }
            return this;
        }
        // With no activity, the dialog is shown without the finishing or already-showing checks.
        show();
        return this;
    }

    /**
     * Only plain results added while hidden raise the badge. Highlighted ones, or any added while
     * showing, leave it unchanged.
     */
    public void addResult(ResultItem resultItem) {
        results.add(resultItem);
        if (!resultItem.isHighlighted() && !isShowing())
            updateCount(count + 1);
        scrollToLast();
    }

    public void hideSystemUi() {
        // 5894 combines immersive-sticky, fullscreen, hide-navigation and the matching layout
        // flags. It needs only the window, not activity.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                // Once the fullscreen flag clears, all the flags are applied again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                    decorView.setSystemUiVisibility(5894);
            }
        });
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // Scrolls to the last result 400 ms after the input gains focus.
        if (hasFocus) {
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    adapter.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, 400L);
            return;
        }
    }

    public interface SearchListener {
        void onDismissed();

        void onSubmit(String text);
    }

    public class ResultsAdapter extends RecyclerView.Adapter {
        private ArrayList items;

        ResultsAdapter(ArrayList resultItems) {
            items = resultItems;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks highlighted items and must match the check in onCreateViewHolder.
            return ((ResultItem) items.get(position)).isHighlighted() ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ResultItem resultItem = (ResultItem) items.get(position);
            ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) resultViewHolder.container.getLayoutParams();
            // Sizes are set again on every bind because holders are reused.
            layoutParams1.height = layoutParams1.width = DisplayUtils.scaleWidth(50);
            // A non-zero seat group selects the alternate background and text color.
            if (PlayerRegistry.getSeatGroup(resultItem.getType()) != 0) {
                resultViewHolder.container.setBackgroundResource(DrawableIds.resultBackgroundAlt);
                resultViewHolder.titleView.setTextColor(activity.getResources().getColor(ColorIds.resultTextAlt));
            } else {
                resultViewHolder.container.setBackgroundResource(DrawableIds.resultBackground);
                resultViewHolder.titleView.setTextColor(activity.getResources().getColor(ColorIds.resultText));
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) resultViewHolder.icon.getLayoutParams();
            layoutParams2.height = layoutParams2.width = DisplayUtils.scaleWidth(40);
            resultViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(16));
            resultViewHolder.titleView.setTypeface(GameUtils.fontBold);
            resultViewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(14));
            resultViewHolder.subtitleView.setTypeface(GameUtils.fontBold);
            // The icon string is decoded as a Base64 bitmap.
            resultViewHolder.icon.setImageDrawable(ImageUtils.toDrawable(activity, ImageUtils.decodeBase64Bitmap(resultItem.getIconName())));
            resultViewHolder.titleView.setText(resultItem.getSubtitle());
            resultViewHolder.subtitleView.setText(resultItem.getTitle());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = (viewType == 1) ? layoutInflater.inflate(LayoutIds.searchResultHighlighted, parent, false) : layoutInflater.inflate(LayoutIds.searchResult, parent, false);
            return new ResultViewHolder(view);
        }

        /**
         * Skips positions at or below 0. An empty list gives -1 and a single item gives 0, so
         * neither scrolls.
         */
        void scrollToPosition(int position) {
            if (position > 0)
                resultList.smoothScrollToPosition(position);
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {
            LinearLayout container;
            RoundedImageView icon;
            TextView titleView;
            TextView subtitleView;

            ResultViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(ViewIds2.resultContainer);
                icon = itemView.findViewById(ViewIds2.resultIcon);
                titleView = itemView.findViewById(ViewIds2.resultTitle);
                subtitleView = itemView.findViewById(ViewIds2.resultSubtitle);
            }
        }
    }
}
